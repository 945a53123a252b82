/*
 * Holds the host activity as the navigation callback for authentication fragments while they are
 * attached. Both attach callbacks lead to onAttachToContext, which casts the context and stores
 * it, and onDetach clears it, so the field is null outside the attach–detach window.
 */
package app.auth.partialsignup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationNavigationView;

import app.base.fragment.BaseFragment;

public abstract class AuthenticationFragment extends BaseFragment {
    private static final String TAG = AuthenticationFragment.class.getSimpleName();
    protected AuthenticationNavigationView onAuthenticationFragmentInteraction;

    @TargetApi(23) @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 the Context overload already handles attaching, so this guard covers older
        // devices without running the cast twice.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    @Override protected void onAttachToContext(Context context) {
        try {
            onAuthenticationFragmentInteraction = (AuthenticationActivity) context;
        } catch (ClassCastException e) {
            String message = "ClassCastException: " + e;
            // A host of any other type fails fast here, with a message naming the navigation
            // interface it is expected to implement.
            throw new ClassCastException("You must implement: " + AuthenticationNavigationView.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onAuthenticationFragmentInteraction = null;
    }
}
