/*
 * Takes a boxed Boolean rather than a primitive, so the argument itself may be null.
 */
package co.cyrevex.partner.Interfaces.DatabaseInterfaces;

public interface OnIsDbEmpty {
    public void dbEmpty(Boolean  dbEmpty);
}
