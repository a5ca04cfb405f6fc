/*
 * Parameterless callback loadMore, with no arguments and no return value.
 */
package co.cyrevex.partner.Interfaces;

public interface OnLoadMoreListener {
    public void loadMore();
}
