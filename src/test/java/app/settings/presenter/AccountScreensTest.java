package app.settings.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.config.resource.ResourceAppConfig;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.database.cydenex.DatabaseHelper2;
import app.data.database.cydenex.UserDaoRepository;
import app.device.info.AppInformationRepository;
import app.di.factory.LegalInformationModule;
import app.di.factory.SettingsModule2;
import app.di.factory.ThirdPartyLicenseModule;
import app.domain.interactor.SettingsItemsProviderImpl;
import app.help.HelpCenterLauncher;
import app.logging.FileLogger;
import app.navigation.ActivityNavigator;
import app.payments.model.ResourcesWrapper;
import app.payments.model.ThirdPartyLicenseItem;
import app.payments.model.TitleType;
import app.settings.mvp.LegalInformationPresenter;
import app.settings.mvp.SettingsView;
import app.settings.mvp.ThirdPartyLicensesPresenter;
import app.shared.core.data.resources.ResourcesRepositoryImpl;
import com.audiencemedia.app501.R;
import com.calnovo.baseapplication.common.presentation.settings.model.mapping.DeviceMetadataMapper;
import com.calnovo.sdk.data.connectivity.ConnectivityRepositoryImpl;
import data.user.UserPreferences;
import e.i.a.b.repository.ResourceAnalyticsRepository;
import e.i.b.d.a.localization.ThirdPartyLicenseProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The Account tab (job 20) and its web pages (job 21) through the presenters and interactors the screens are built with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountScreensTest {
  private static final String SETTINGS = "com.calnovo.baseapplication.common.presentation.settings.view.activity.";
  private static final String WEB_VIEW = "com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity";

  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();
  private final ResourceAppConfig config = new ResourceAppConfig(res, null);
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final CalnovoCoroutineDispatchers direct = new CalnovoCoroutineDispatchers(
      Dispatchers.getUnconfined(), Dispatchers.getUnconfined(), Dispatchers.getUnconfined());
  private final List<String> shown = new ArrayList<>();

  private final SettingsView view = new SettingsView() {
    @Override public void initializeSettingsList(String email) { shown.add("list:" + email); }
    @Override public void onNetworkError() { shown.add("offline"); }
    @Override public String getSignInTitle() { return "Start reading"; }
    @Override public void showTestModeEnabled() { shown.add("test on"); }
    @Override public void showTestModeDisabled() { shown.add("test off"); }
    @Override public String getSourceScreen() { return "settings"; }
  };

  private final app.settings.mvp.LibrarySyncView syncView = new app.settings.mvp.LibrarySyncView() {
    @Override public void launchSyncService() { shown.add("sync"); }
    @Override public void onNetworkError() { shown.add("offline"); }
  };

  private app.domain.interactor.AppSettingsSource interactor() {
    UserPreferences user = new UserPreferences(app.getContentResolver(),
        app.getSharedPreferences("account-test", 0), config);
    ResourceAnalyticsRepository analytics = new ResourceAnalyticsRepository(app);
    return new SettingsModule2(syncView).provideSettingsInteractor(new UserDaoRepository(new DatabaseHelper2(app)),
            user, new AppInformationRepository(app),
            new SettingsItemsProviderImpl(new ResourcesWrapper(res), config), analytics,
            new ConnectivityRepositoryImpl(app), config, new FileLogger(app, 0));
  }

  private SettingsPresenter settings() {
    return new SettingsPresenter(view, interactor(), new ActivityNavigator(activity),
        new HelpCenterLauncher(activity), new ResourceAnalyticsRepository(app), new DeviceMetadataMapper(), direct);
  }

  private Intent next() { return shadowOf(activity).getNextStartedActivity(); }

  @Test public void signedOutAccountListsItemsAndSendsProfileAndRestoreToSignIn() {
    SettingsPresenter presenter = settings();
    presenter.initData();
    assertEquals("list:", shown.get(0));
    assertFalse(presenter.getSettingItems().isEmpty());

    presenter.clickOnUserProfile();
    assertTrue(next().getComponent().getClassName().endsWith("AuthenticationActivity"));
    presenter.clickOnRestorePurchases();
    assertTrue(next().getComponent().getClassName().endsWith("AuthenticationActivity"));
    presenter.clickOnPreferences();
    assertEquals(SETTINGS + "PreferencesActivity", next().getComponent().getClassName());
    presenter.clickOnInternationalStores();
    assertEquals(SETTINGS + "InternationalStoresActivity", next().getComponent().getClassName());
  }

  @Test public void contactUsOpensTheContactPageWithDeviceDetails() {
    settings().clickOnContactUs();
    Intent page = next();
    assertEquals(WEB_VIEW, page.getComponent().getClassName());
    String url = page.getStringExtra("EXTRA_URL");
    assertTrue(url, url.startsWith(res.getString(R.string.contact_us_url)));
    assertTrue(url, url.contains("an=") && url.contains("av="));
  }

  @Test public void versionTapsSwitchTestModeOnAndOff() {
    SettingsPresenter presenter = settings();
    presenter.clickOnVersionTrigger();
    presenter.clickOnVersionTrigger();
    assertEquals(Arrays.asList("test on", "test off"), shown);
  }

  @Test public void librarySyncStartsOnlyWhenOnline() {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    app.settings.mvp.LibraryNavigationPresenter sync = new SettingsModule2(syncView).providePresenter(
        interactor(), new ActivityNavigator(activity), new HelpCenterLauncher(activity), direct);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
    sync.startLibrarySync();
    NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    sync.startLibrarySync();
    assertEquals(Arrays.asList("offline", "sync"), shown);
  }

  @Test public void legalPagesOpenInTheWebViewAndLicencesHaveTheirScreen() {
    LegalInformationPresenter legal = new LegalInformationModule().provideLegalInformationPresenter(
        new ActivityNavigator(activity), config, new ResourceAnalyticsRepository(app),
        new ResourcesRepositoryImpl(res));
    List<String> titles = new ArrayList<>();
    for (TitleType t : legal.getLegalItems()) titles.add(t.getTitle());
    assertTrue(titles.contains(res.getString(R.string.title_activity_third_party_libraries)));

    legal.goToPrivacyPolicy("settings");
    Intent page = next();
    assertEquals(WEB_VIEW, page.getComponent().getClassName());
    assertEquals(config.getPrivacyPolicyUrl(), page.getStringExtra("EXTRA_URL"));
    legal.goToThirdPartyLibraries();
    assertEquals(SETTINGS + "ThirdPartyLibrariesActivity", next().getComponent().getClassName());
  }

  @Test public void thirdPartyLicencesPairEachLibraryWithItsLicence() {
    List<ThirdPartyLicenseItem> items = new ArrayList<>();
    ThirdPartyLicenseModule module = new ThirdPartyLicenseModule(items::addAll);
    ThirdPartyLicensesPresenter presenter = module.provideThirdPartyLicensePresenter(
        module.provideThirdPartyLicenseInteractor(new ThirdPartyLicenseProvider(res)), direct);
    presenter.getThirdPartyLibrariesLicense();

    String[] names = res.getStringArray(R.array.third_party_license_names);
    String[] licences = res.getStringArray(R.array.third_party_license_licenses);
    assertEquals(names.length, items.size());
    assertEquals(names[0], items.get(0).getName());
    assertEquals(licences[0], items.get(0).getLicense());
  }
}
