/*
 * Portable font for ASCII output that stores only a name, a resolution and a scale. Text is
 * measured through a metric that counts one unit per character. Drawing raises
 * ShouldNotBeCalledError, so this font may only be used for measurement.
 */
package syrinor.resource;

import syrinor.error.ShouldNotBeCalledError;

import java.awt.Graphics;

/**
 *	ASCII font resource for the portable representation of the graph.
 */

final class ASCIIPortableFont implements PortableFontInterface {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ASCIIResourceFactory.java,v $ $revision$ $Date: 2000/01/27 13:25:38 $ Copyright 1998 INRIA.";

	private String	_name;
	private int		_dpi;
	private double	_scale;

	private FontMetricInterface	_metric;


public
ASCIIPortableFont(String key, String name, int dpi, double scale) {
	_name = name;
	_dpi = dpi;
	_scale = scale;
}
public final String
getName() {
	return _name;
}
public final int
getDpi() {
	return _dpi;
}
public final double
getScale() {
	return _scale;
}
public final void
draw(Graphics g, String s, int x, int y) {
	throw new ShouldNotBeCalledError();
}
public final FontMetricInterface
getFontMetric() {
	// The metric is built on the first request and kept, so every later call returns that same
	// instance.
	if (_metric == null) {
		_metric = new ASCIIPortableFontMetric();
	}
	return _metric;
}
} // ASCIIPortableFont
