/* Stand-in for ButterKnife's Unbinder: what bind returns; each binding's unbind clears the fields and listeners it set. */
package butterknife;

public interface Unbinder {
    void unbind();
}
