package b.b.b.a.a;

/**
 * Stand-in for the ads library (not available here): the ad listener. a() is called when a shown
 * interstitial is closed.
 */
public abstract class b_2 {
    public abstract void a();
}
