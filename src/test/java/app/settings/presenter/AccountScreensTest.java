package app.settings.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.res.Resources;

import app.coroutine.CalnovoCoroutineDispatchers;
import app.di.factory.ThirdPartyLicenseModule;
import app.payments.model.ThirdPartyLicenseItem;
import app.settings.mvp.ThirdPartyLicensesPresenter;
import e.i.b.d.a.localization.ThirdPartyLicenseProvider;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Account tab's screens through the presenters and interactors they are built with (job 20). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountScreensTest {

  private final Resources res = RuntimeEnvironment.getApplication().getResources();
  private final CalnovoCoroutineDispatchers direct = new CalnovoCoroutineDispatchers(
      Dispatchers.getUnconfined(), Dispatchers.getUnconfined(), Dispatchers.getUnconfined());

  @Test public void thirdPartyLicencesPairEachLibraryWithItsLicence() {
    List<ThirdPartyLicenseItem> shown = new ArrayList<>();
    ThirdPartyLicenseModule module = new ThirdPartyLicenseModule(shown::addAll);
    ThirdPartyLicensesPresenter presenter = module.provideThirdPartyLicensePresenter(
        module.provideThirdPartyLicenseInteractor(new ThirdPartyLicenseProvider(res)), direct);

    presenter.getThirdPartyLibrariesLicense();

    String[] names = res.getStringArray(com.audiencemedia.app501.R.array.third_party_license_names);
    String[] licences = res.getStringArray(com.audiencemedia.app501.R.array.third_party_license_licenses);
    assertFalse(shown.isEmpty());
    assertEquals(names.length, shown.size());
    assertEquals(names[0], shown.get(0).getName());
    assertEquals(licences[0], shown.get(0).getLicense());
  }
}
