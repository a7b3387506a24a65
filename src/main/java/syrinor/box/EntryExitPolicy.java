/*
 * A type-safe enumeration with exactly three shared instances, FIRST, MIDDLE and LAST. Each
 * instance pairs an integer code with a lowercase name. The constructor is private, so no other
 * instances can exist and they can be compared by identity.
 */
package syrinor.box;

public final class EntryExitPolicy
{

    ////////
    // implementation of an enumeration
    ////////

    private int _enum;
    private String _name;

    static final int FIRST_ENUM = 0;
    static final int MIDDLE_ENUM = 1;
    static final int LAST_ENUM = 2;
    /**
     * The *_CODE constants equal the *_ENUM constants, so a getEnum() value can be matched against
     * either set.
     */
    static final int FIRST_CODE = FIRST_ENUM, MIDDLE_CODE = MIDDLE_ENUM, LAST_CODE = LAST_ENUM;

    private EntryExitPolicy(int i, String name)
    {
        _enum = i;
        _name = name;
    }
    
    public final int getEnum()
    {
        return _enum;
    }

    public String getName()
    {
        return _name;
    }

    public static final EntryExitPolicy valueOf(String name)
    {
        if (name.equalsIgnoreCase("FIRST"))
            return EntryExitPolicy.FIRST;
        else if (name.equalsIgnoreCase("MIDDLE"))
            return EntryExitPolicy.MIDDLE;
        else if (name.equalsIgnoreCase("LAST"))
            return EntryExitPolicy.LAST;
        // Any other name, such as "firstly", gives null rather than an exception. A null argument
        // throws NullPointerException from equalsIgnoreCase.
        return null;
    }

    public final String toString()
    {
        // For MIDDLE this produces "entryexitpolicy<middle>".
        StringBuffer buffer = new StringBuffer("entryexitpolicy<");

        buffer.append(_name).append('>');
        return buffer.toString();
    }


    ////////
    // end of enumeration
    ////////


    static final public EntryExitPolicy FIRST = new EntryExitPolicy(FIRST_ENUM, "first");
    static final public EntryExitPolicy MIDDLE = new EntryExitPolicy(MIDDLE_ENUM, "middle");
    static final public EntryExitPolicy LAST = new EntryExitPolicy(LAST_ENUM, "last");
}
