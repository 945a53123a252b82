/*
 * Lists auth options in a RecyclerView, one row per integer id in authOptions. getItemViewType
 * returns the id itself, and onCreateViewHolder turns that id straight into the matching button or
 * label view. Binding only styles button views, giving position 0 a different background.
 * getButtonPositionByType lets callers find where an option sits in the list.
 */
package e.i.b.d.c.c.authlist

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpLabel
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthLabelView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthViewMarker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.BaseAuthButtonView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignInButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignUpButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAlreadyHaveAccountButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaDontHaveAccountButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationView as NNAuthSignInActionsListener
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInLabel
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignUpLabel

internal class AuthOptionsAdapter(
    private val context: Context,
    private val authOptions: List<Int>,
    private val authButtonActionsListener: AuthViewMarker,
    private val trackingParamSourceScreen: String
) : RecyclerView.Adapter<AuthOptionViewHolder>() {

    /**
     * Returns the index of the first matching id, or -1 when absent. For example, with options
     * [11, 1, 13], asking for 13 returns 2 and asking for 2 returns -1.
     */
    fun getButtonPositionByType(authTypeId: Int): Int {
        authOptions.forEachIndexed { index, authType ->
            if (authTypeId == authType) {
                return index
            }
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthOptionViewHolder {
        // View types are the values returned by toAuthViewType
        val view = when (viewType) {
            0 -> ZenithSignInButton(context, trackingParamSourceScreen)
            // The listener is cast to AuthenticationView only when a type-1 row is created, so an
            // AuthViewMarker that does not implement it throws ClassCastException at that moment.
            1 -> FacebookAuthButton(context, authButtonActionsListener as NNAuthSignInActionsListener,
                    trackingParamSourceScreen)
            2 -> Auth0SignInButton(context, trackingParamSourceScreen)
            5 -> Auth0SignUpLabel(context, trackingParamSourceScreen)
            7 -> FhSignUpButton(context, trackingParamSourceScreen)
            8 -> ZenithSignInLabel(context, trackingParamSourceScreen)
            9 -> ZenithSignUpLabel(context, trackingParamSourceScreen)
            10 -> FHSignInButton(context, trackingParamSourceScreen)
            11 -> GigyaSignInButton(context, trackingParamSourceScreen)
            12 -> GigyaAlreadyHaveAccountButton(context, trackingParamSourceScreen)
            13 -> GigyaDontHaveAccountButton(context, trackingParamSourceScreen)
            else -> AppCompatButton(context)
        }
        return AuthOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: AuthOptionViewHolder, position: Int) {
        val view = holder.itemView

        // Facebook buttons and labels are matched first and left untouched. Any other
        // BaseAuthButtonView gets the alternate style only when it sits at position 0.
        when (view) {
            is FacebookAuthButton -> return
            is AuthLabelView -> return
            is BaseAuthButtonView -> view.changeBackgroundStyle(position == 0)
        }
    }

    override fun getItemCount(): Int = authOptions.size
    override fun getItemViewType(position: Int): Int {
        // The raw option id doubles as the view type, so repeated ids share one view type and
        // their recycled views.
        return authOptions[position]
    }
}
