/* Stand-in for the obfuscated twin of ButterKnife's DebouncingOnClickListener: a(View) takes the click. */
package butterknife.a;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class a extends DebouncingOnClickListener {
    public abstract void a(View v);

    @Override
    public void doClick(View v) {
        a(v);
    }
}
