package standin.backend;

/** Lets the tests pay an order, which no endpoint of the backend stand-in ever does. */
public final class Billing {

    private Billing() {
    }

    public static void markPaid(String orderId) {
        BackendServer.markPaid(orderId);
    }
}
