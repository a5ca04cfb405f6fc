package co.cyrevex.partner.models;

import java.io.Serializable;

/**
 * An element of a searched variant's "modifiers" list. The app reads none of its fields, so Gson
 * fills none; it is Serializable because SearchedVariant parcels the list with writeList.
 */
public class Modifier implements Serializable {
}
