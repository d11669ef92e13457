package hr.galtalor;

public final class Constant {


    /**
     * Fixed flavor for this build. Checks against TYPE always see ALDATO.
     */
    public static final TYPE type = TYPE.ALDATO;

    public enum TYPE {
        DEUTSCHEPOST, BEZEQ, BFT, CRTLHOME, DAKOTA, DOMOMEA, HAUPPAUGE, HAUPAUGE, HDL, ICASA, KALAVANTIN, LITE, MATE, TECHNICOLOR, THOMSON, THUGA, UMNIAH, ZIPATILE, ZIPATILE_LAUNCHER, ZIPATILE_LAUNCHER_EMU, ZIPATILE_STAGING, ALDATO, ALDATO_CHINA, ALDATO_HA, TINMAR, TINMAR_LAUNCHER
    }

}
