/* Stand-in for ButterKnife's Unbinder: what bind returns; unbind clears the bound fields where a binding does. */
package butterknife;

public interface Unbinder {
    default void unbind() {
    }
}
