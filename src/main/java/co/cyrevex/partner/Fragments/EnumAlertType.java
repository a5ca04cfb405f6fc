/*
 * Names two alert kinds: more options and notify arrival.
 */
package co.cyrevex.partner.Fragments;

enum EnumAlertType {
    MORE_OPTIONS,
    NOTIFY_ARRIVAL
}
