package syrinor;

import syrinor.error.ErrorHandlerInterface;

import java.net.URL;

/***************************************************************************
 * Initialization parameters for a <code>Facade</code>.
 */
public final class FacadeInitializer {
    public static final String VERSION_ID = "@(#) $Source: /net/cvs/CVSROOT/syrinor/java/FacadeInitializer.java,v $ $revision$ $Date: 1998/11/23 14:50:58 $ Copyright 1998 Example Lab.";

    ////////////////////////////////////////////////////////////////////////////
    // Fixed formatting algorithms properties

    /**
     * Initial formatting width.
     */
    private int _formattingWidth = -1;

    ////////////////////////////////////////////////////////////////////////////
    // Modifiable formatting algorithms properties 

    /**
     * Initial font.
     */
    private String _initialFont = null;

    /**
     * Initial foreground color.
     */
    private String _initialColor = null;

    /**
     * Initial background color.
     */
    private String _initialBackground = null;

    ////////////////////////////////////////////////////////////////////////////
    // Autoscroll related properties

    /**
     * Scrollbar thickness.
     */
    private int _scrollbarThickness = -1;

    /**
     * Horizontal scrollbar policy.
     */
    private ScrollbarPolicy _horizontalScrollbarPolicy = null;

    /**
     * Vertical scrollbar policy.
     */
    private ScrollbarPolicy _verticalScrollbarPolicy = null;

    /**
     * AutoScroll policy.
     */
    private AutoScrollPolicy _autoScrollPolicy = null;

    /**
     * AutoScroll margin.
     */
    private int _autoScrollMargin = -1;

    /**
     * AutoScroll delay.
     */
    private int _autoScrollDelay = -1;

    /**
     * AutoScroll rate.
     */
    private int _autoScrollRate = -1;

    ////////////////////////////////////////////////////////////////////////////
    // Insure visible properties

    /**
     * Insure visible policy.
     */
    private InsureVisiblePolicy _insureVisiblePolicy = null;

    ////////////////////////////////////////////////////////////////////////////
    // Default portable font properties

    /**
     * Default portable font library.
     */
    private URL _portableFontLibrary = null;

    ////////////////////////////////////////////////////////////////////////////
    // Error handlers

    /**
     * Error handler.
     */
    private ErrorHandlerInterface _errorHandler = null;

    ////////////////////////////////////////////////////////////////////////////
    // XML loaders

    /**
     * XML loader class name.
     */
    private String _xmlLoader = null;

    ////////////////////////////////////////////////////////////////////////////
    // Getters and setters

    /***************************************************************************
     * Gets initial formatting width.
     */
    public final int getFormattingWidth() {
        // -1 unless set. Facade constructors treat any value that is not positive as a request for
        // the version's default width.
        return _formattingWidth;
    }

    /***************************************************************************
     * Sets initial formatting width. A value that is not positive (-1 by
     * default) means that the default formatting width of the version is used.
     */
    public final void setFormattingWidth(int formattingWidth) {
        // No check is made here: 0 or a negative value is accepted and later replaced by the
        // version default. A facade reads the width only while it is constructed, so changing it
        // afterwards does not affect a facade that already exists.
        _formattingWidth = formattingWidth;
    }

    /***************************************************************************
     * Gets initial foreground color.
     */
    public final String getInitialColor() {
        return _initialColor;
    }

    /***************************************************************************
     * Sets initial color.
     */
    public final void setInitialColor(String initialColor) {
        // Only a name is stored. It is not checked against defined colors here, and null means
        // unset.
        _initialColor = initialColor;
    }

    /***************************************************************************
     * Gets initial background color.
     */
    public final String getInitialBackground() {
        return _initialBackground;
    }

    /***************************************************************************
     * Sets initial background color.
     */
    public final void setInitialBackground(String initialBackground) {
        _initialBackground = initialBackground;
    }

    /***************************************************************************
     * Gets initial font.
     */
    public final String getInitialFont() {
        return _initialFont;
    }

    /***************************************************************************
     * Sets initial font.
     */
    public final void setInitialFont(String initialFont) {
        // Stores a font name only, without checking it. Null means unset.
        _initialFont = initialFont;
    }

    /***************************************************************************
     * Gets scrollbar thickness.
     */
    public final int getScrollbarThickness() {
        return _scrollbarThickness;
    }

    /***************************************************************************
     * Sets scrollbar thickness.
     * @param thickness scrollbar thickness.
     */
    public final void setScrollbarThickness(int thickness) {
        // -1 means unset. The value is stored as given, with no range check.
        _scrollbarThickness = thickness;
    }

    /***************************************************************************
     * Gets horizontal scrollbar policy.
     */
    public final ScrollbarPolicy getHorizontalScrollbarPolicy() {
        return _horizontalScrollbarPolicy;
    }

    /***************************************************************************
     * Sets horizontal scrollbar policy.
     * @param policy horizontal scrollbar policy.
     */
    public final void setHorizontalScrollbarPolicy(ScrollbarPolicy policy) {
        // Null means no policy has been set.
        _horizontalScrollbarPolicy = policy;
    }

    /***************************************************************************
     * Gets vertical scrollbar policy.
     */
    public final ScrollbarPolicy getVerticalScrollbarPolicy() {
        // Returns the vertical policy stored by setVerticalScrollbarPolicy.
        return _verticalScrollbarPolicy;
    }

    /***************************************************************************
     * Sets vertical scrollbar policy.
     * @param policy vertical scrollbar policy.
     */
    public final void setVerticalScrollbarPolicy(ScrollbarPolicy policy) {
        _verticalScrollbarPolicy = policy;
    }

    /***************************************************************************
     * Gets autoscroll policy.
     */
    public final AutoScrollPolicy getAutoScrollPolicy() {
        return _autoScrollPolicy;
    }

    /***************************************************************************
     * Sets autoscrolling policy.
     * @param policy autoscroll policy.
     */
    public final void setAutoScrollPolicy(AutoScrollPolicy policy) {
        _autoScrollPolicy = policy;
    }

    /***************************************************************************
     * Gets autoscroll margin.
     */
    public final int getAutoScrollMargin() {
        return _autoScrollMargin;
    }

    /***************************************************************************
     * Sets autoscroll margin.
     * @param margin margin.
     */
    public final void setAutoScrollMargin(int margin) {
        // -1 means unset. Margin, delay and rate are all stored as given, with no range check.
        _autoScrollMargin = margin;
    }

    /***************************************************************************
     * Gets autoscrolling delay.
     */
    public final int getAutoScrollDelay() {
        return _autoScrollDelay;
    }

    /***************************************************************************
     * Sets automatic scrolling delay.
     * @param delay autoscroll delay.
     */
    public final void setAutoScrollDelay(int delay) {
        _autoScrollDelay = delay;
    }

    /***************************************************************************
     * Gets autoscroll rate.
     */
    public final int getAutoScrollRate() {
        return _autoScrollRate;
    }

    /***************************************************************************
     * Sets automatic scrolling rate.
     * @param rate autoscroll rate.
     */
    public final void setAutoScrollRate(int rate) {
        _autoScrollRate = rate;
    }

    /***************************************************************************
     * Gets insure visible policy.
     */
    public final InsureVisiblePolicy getInsureVisiblePolicy() {
        return _insureVisiblePolicy;
    }

    /***************************************************************************
     * Sets the insure visible policy.
     * @param policy insure visible policy.
     */
    public final void setInsureVisiblePolicy(InsureVisiblePolicy policy) {
        _insureVisiblePolicy = policy;
    }

    /***************************************************************************
     * Gets default portable font library.
     */
    public final URL getPortableFontLibrary() {
        return _portableFontLibrary;
    }

    /***************************************************************************
     * Sets default portable font library.
     * @param url portable font library.
     */
    public final void setPortableFontLibrary(URL url) {
        // Null by default. Facade passes the value unchanged to the version's resource factory.
        _portableFontLibrary = url;
    }

    /***************************************************************************
     * Gets error handler.
     */
    public final ErrorHandlerInterface getErrorHandler() {
        return _errorHandler;
    }

    /***************************************************************************
     * Sets error handler.
     * @param errorHandler error handler.
     */
    public final void setErrorHandler(ErrorHandlerInterface errorHandler) {
        // Null by default. A facade built with null uses the shared default error handler instead.
        _errorHandler = errorHandler;
    }

    /***************************************************************************
     * Returns the name of the XML loader class.
     */
    public final String getXMLLoader() {
        return _xmlLoader;
    }

    /***************************************************************************
     * Sets the name of the XML loader class.
     * @param xmlLoader XML loader class name.
     */
    public final void setXMLLoader(String xmlLoader) {
        // Used only by the stream and URL constructors of Facade. Null selects the default loader
        // class. A non-null value must be a fully qualified class name that Class.forName can
        // load, that implements XMLLoaderInterface and that has an accessible no-argument
        // constructor; otherwise construction fails with ParsingException.
        _xmlLoader = xmlLoader;
    }

}
