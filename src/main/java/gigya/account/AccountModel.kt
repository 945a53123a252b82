/*
 * Account type extending the Gigya SDK's GigyaAccount without adding any members.
 */
package gigya.account

import com.gigya.android.sdk.account.models.GigyaAccount

class AccountModel : GigyaAccount() {


}
