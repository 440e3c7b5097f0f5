package easing;

/**
 * 缓动函数
 */
public interface Easing {

    /**
     * 缓入缓出
     * time：当前时间
     * start：起始值
     * change：起始值和结束值之间的差异
     * duration：总时长
     */
    double easeInOut(double time, double start, double change, double duration);

    /**
     * 缓出
     */
    double easeOut(double time, double start, double change, double duration);

}
