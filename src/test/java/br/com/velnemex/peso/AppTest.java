package br.com.velnemex.peso;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import br.com.velnemex.peso.model.ReminderNotification;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.model.WeightGoal;
import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.utils.AlarmScheduler;
import br.com.velnemex.peso.utils.AppPreferences;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.utils.units.LengthUnit;
import br.com.velnemex.peso.utils.units.MassUnit;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/** Base of the tests: the app as Robolectric starts it, with the caches that outlive one test emptied. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Rule
    public TemporaryFolder cloud = new TemporaryFolder();

    protected Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        System.setProperty("firebase.stub.dir", cloud.getRoot().getPath());
    }

    /** App.onCreate of the next test runs before its @Before: the caches are emptied after each test. */
    @After
    public void resetApp() throws Exception {
        clear(UserProfile.class, "currentUser");
        clear(WeightGoal.class, "current");
        clear(ReminderNotification.class, "notification");
        clear(AppPreferences.class, "instance");
        clear(AlarmScheduler.class, "instance");
        // ButterKnife blocks clicks until a posted message runs; Robolectric drops the messages left by a test
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs what is posted to the main thread, delayed posts within a few seconds included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    protected static Date date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 12, 0);
        return calendar.getTime();
    }

    /** A saved profile: a man born in 1990, 180 cm, 80 kg. */
    protected UserProfile saveProfile() {
        UserProfile profile = new UserProfile(Gender.MALE, date(1990, 1, 1), 180.0, 80.0);
        profile.setLengthAndMassUnit(LengthUnit.CM, MassUnit.KILOGRAM);
        profile.save(context);
        return profile;
    }

    protected WeightRecord saveRecord(double weight, Date date) {
        WeightRecord record = new WeightRecord(weight, 20.0, date);
        record.save(context);
        return record;
    }
}
