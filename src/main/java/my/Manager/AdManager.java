package my.Manager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ad settings, read once from ad.properties beside this class. A key that is not there gives 0.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    private final Properties values = new Properties();

    private AdManager() {
        try (InputStream in = AdManager.class.getResourceAsStream("ad.properties")) {
            values.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("ad.properties can't be read", e);
        }
    }

    public static AdManager getInstance() {
        return instance;
    }

    public float getcodeValue1(String key) {
        return Float.parseFloat(values.getProperty(key, "0"));
    }
}
