package apiclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bluetooth.PreferenceStore;
import callbacks.FragmentCallback;
import com.i2i.itanker.fragment.SplashFragment;
import com.i2i.itanker.model.AddTanker;
import com.i2i.itanker.model.User;
import java.util.Map;
import observers.ErrorConsumers;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import retrofit2.HttpException;

/** The web API through ApiClient's service, against the stand-in server stubs/ApiStub.java on a free local port. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

  static StubServer stub;

  @BeforeClass
  public static void startStub() throws Exception {
    stub = new StubServer();
  }

  @AfterClass
  public static void stopStub() {
    stub.stop();
  }

  @Before
  public void pointAtStub() {
    System.setProperty("itanker.api.url", stub.host);
  }

  @Test
  public void loginDownloadsAndAddsVehicle() throws Exception {
    TankerApi api = ApiClient.instance.create(TankerApi.class);
    User user = api.loginRedirect(Map.of("UserName", "gate1", "Password", "gate1pass")).blockingGet();
    assertTrue(user.getStatus());
    assertEquals("North Park", user.getLocationName());
    assertEquals(2, api.getBuildingDetails(user.getLocationId()).blockingGet().size());
    JSONObject added = new JSONObject(api.addVehicle(new AddTanker(user.getCompanyId(), user.getLocationId(), 1,
        user.getUserId(), 2, 1, "KA05XY4321", "9000")).blockingGet().string());
    assertTrue(added.getBoolean("Status"));
    int id = added.getInt("VehicleId");
    assertTrue(api.getVehicleDetails(user.getCompanyId(), user.getLocationId()).blockingGet().stream()
        .anyMatch(t -> t.getVehicleId() == id && t.getVehicleRegNo().equals("KA05XY4321")));
  }

  @Test
  public void wrongPasswordGivesStatusFalseAndMessage() {
    User user = ApiClient.instance.create(TankerApi.class)
        .loginRedirect(Map.of("UserName", "gate1", "Password", "wrong")).blockingGet();
    assertFalse(user.getStatus());
    assertEquals("Invalid Username or Password", user.getMessage());
  }

  @Test
  public void versionCheckStoresOnlineVersion() {
    checkVersion();
    PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
    assertEquals(18, prefs.readInt("onlineVersionCode"));
    assertTrue(prefs.readBoolean("forceUpdate"));
  }

  @Test
  public void failedVersionCheckOnlyLogs() {
    System.setProperty("itanker.api.url", stub.host + "missing/"); // the stub answers 404 there
    checkVersion();
    assertEquals(-1, new PreferenceStore(RuntimeEnvironment.getApplication()).readInt("onlineVersionCode"));
    assertTrue(ShadowLog.getLogsForTag("versionCheck").get(0).throwable instanceof HttpException);
  }

  /** The splash's version check: its own service, its result and error consumers. */
  private static void checkVersion() {
    SplashFragment splash = new SplashFragment();
    splash.session = new PreferenceStore(RuntimeEnvironment.getApplication());
    splash.log.fetchUrl("https://api.example/appversion.json")
        .subscribe(new FragmentCallback(splash), ErrorConsumers.VERSION_CHECK);
  }
}
