/*
 * Maps drawable resource names to literal int ids in non-final static fields; a value that no
 * longer matches the packaged resources makes a lookup through that field load a different
 * drawable or fail.
 */
package app.resources;

public abstract class Drawables {
    /** 模型选择按钮背景 */
    public static int bg_model_button = 2131230860;
    /** 模型选择弹窗背景 */
    public static int bg_model_selection_dialog = 2131230861;
    /** Toast结果背景 */
    public static int bg_result_toast = 2131230863;
    /** 控制背景 */
    public static int controls_background = 2131230935;
    /** 自定义Toast背景 */
    public static int custom_toast_background = 2131230946;
    /** 加载动画 */
    public static int drawable_loading = 2131230955;
    /** TabLayout指示器 */
    public static int drawable_tab_indicator = 2131230956;
    /** 渐变边框 */
    public static int gradient_border = 2131231045;
    /** 底部渐变背景 */
    public static int gradient_bottom = 2131231046;
    /** 渐变圆角边框 */
    public static int gradient_rounded_border = 2131231049;
    /** 加载动画 */
    public static int icsvg_loading = 2131231162;
    /**
     * icsvg_loading1 through icsvg_loading7 continue from icsvg_loading's id in steps of one,
     * 2131231163 to 2131231169.
     */
    public static int icsvg_loading1 = 2131231163;
    public static int icsvg_loading2 = 2131231164;
    public static int icsvg_loading3 = 2131231165;
    public static int icsvg_loading4 = 2131231166;
    public static int icsvg_loading5 = 2131231167;
    public static int icsvg_loading6 = 2131231168;
    public static int icsvg_loading7 = 2131231169;
    /**
     * Three adjacent ids, one per toast state named error, success and waring.
     */
    public static int icsvg_toast_error = 2131231185;
    public static int icsvg_toast_success = 2131231186;
    public static int icsvg_toast_waring = 2131231187;
    public static int ripple_background = 2131231395;
    /** 进度条渐变 */
    public static int video_progress_gradient = 2131231481;
    /** 进度条滑块 */
    public static int video_progress_thumb = 2131231482;
}
