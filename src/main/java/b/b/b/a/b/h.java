/*
 * Declares one public integer constant holding a fixed value.
 */
package b.b.b.a.b;

public final class h {
    public static final int common_google_play_services_unknown_issue = 2131361798;
}
