/*
 * Creates one instance at class load, and that instance owns a single ChargeService, so every
 * caller shares the same battery state.
 */
package unnamed;

public final class ServiceProvider {

    private static final ServiceProvider instance = new ServiceProvider();

    private final ChargeService chargeService = new ChargeService();

    public static ServiceProvider getInstance() {
        return instance;
    }

    public ChargeService getChargeService() {
        return chargeService;
    }
}
