/*
 * Embeds a lightweight component whose Java class is named at construction and built by reflection
 * once enough atom children are present. Children are inserted as atoms; when their count reaches
 * the declared argument count, the text of each becomes one constructor argument, in child order.
 * The matching public constructor is found from the runtime classes of those texts. writeState
 * writes the class name, the count and every child inside an Object element.
 */
package syrinor.box;

import syrinor.geometry.Rectangle;

import java.awt.Component;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.util.Vector;

public class LwComb extends LightweightComponentAdapter {

    /** Manages debug information */
    private static final boolean DEBUG = false;

    /** Contains the child atoms giving the constructor arguments. */
    private Vector args;

    /** Contains the number of arguments expected by the embedded class. */
    private int argscount;

    /** Specifies the name of the Java class this embeds. */
    private String className;


    /**
     * nrOfArgs must parse as a decimal int, so "2" means two atom children are awaited; any other
     * text raises IllegalArgumentException.
     */
    public LwComb(String className, String nrOfArgs) {
        this.className = className;
        try {
            this.argscount = Integer.parseInt(nrOfArgs);
            this.args = new Vector(argscount);
            this.args = new Vector(argscount);
        } catch (NumberFormatException e) {
            throw new java.lang.IllegalArgumentException("Second argument of LwComb must be a number String.");
        }
    }

    /**
     * The component is built only from the first argscount children, in order. If reflection fails
     * it stays null and no parent is set, while the size cache is cleared and a fresh refresh
     * rectangle is made either way.
     */
    private void initLightweight() {
        Object[] lightweightCreationArgs= new Object[argscount];
        for (int i = 0; i < argscount; i++) {
             lightweightCreationArgs[i]=((AtomAbstract)(GlyphInterface)args.elementAt(i)).getText();
        }
		_lightweightComponent =
		(LightweightInterface) createLightweightInstance(lightweightCreationArgs);
        _AWTComponent = (Component) _lightweightComponent;
        _size = null;
        _cacheForRefreshZone = new Rectangle();
        if (_lightweightComponent != null) {
            _lightweightComponent.setParent(this);
        }
    }

    /**
     * The constructor must declare exactly the runtime classes of the arguments, so two String
     * texts need a (String, String) constructor. Any failure is printed to standard error and
     * yields null.
     */
    private Object createLightweightInstance(Object[] instantiationArgs) {
		try {
            Class lightweightClass = Class.forName(className);
            Class[] argTypes = new Class[argscount];
            for (int i = 0; i < argscount; i++) {
                argTypes[i] = instantiationArgs[i].getClass();
            }
            Constructor cons = lightweightClass.getConstructor(argTypes);
            return cons.newInstance(instantiationArgs);
        }
        catch (Exception e) {
            System.err.println(e);
        }
        return null;
    }

    /**
     * Creation runs only at the insertion that makes the child count equal argscount.
     */
    public void insertChild(int i, GlyphInterface child) {
        if( !(child instanceof AtomAbstract) )
            throw new IllegalArgumentException("Child glyphs of LwComb must atoms.");
        args.insertElementAt(child, i);
        child.setParent(this);
        if (args.size() == argscount) {
            initLightweight();
        }
    }

    /**
     * An index at or past the number of inserted children gives null.
     */
    public GlyphInterface getChild(int i) {
        if( i < args.size() )
            return (GlyphInterface) args.elementAt(i);
        else
            return null;
    }

    /**
     * A null indent gives compact output with no line breaks; otherwise each child is indented two
     * more spaces. All argscount children must already be present.
     */
    public void writeState(Writer aStream, String indent) throws IOException {
		aStream.write((indent == null ? "" : indent) + "<Object Class=\"" + className +"\" Count=\"" + argscount +"\">");
		if ( indent != null ) {
		    aStream.write("\n");
        }
		for(int i=0;i<argscount;i++) {
		    ( (GlyphInterface) args.elementAt(i) ).writeState(
                aStream, ( indent == null ) ? null : indent + "  ");
        }
	    if ( indent != null ) {
		    aStream.write(indent);
		}
		aStream.write("</Object>");
		if ( indent != null ) {
		    aStream.write("\n");
		}
    }

}
