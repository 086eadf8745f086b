/*
 * Reports which mod loader this build targets: getCurrentTarget always returns the fixed string
 * "fabric".
 */
package architectury_inject_itv1_vv_common_e87bf5cbc9e642b6aa79227cff5c82a1_74cf51e64db53067c1dc9270b166d45f4bbb915ebc5b358287117b8c23ba6412itv1vicecommon321devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
