/*
 * Declares an empty adapter class with no fields or methods.
 */
package co.cyrevex.partner.Adapters;

public class CollectionAdapter {
}
