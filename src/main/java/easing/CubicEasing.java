/*
 * Cubic easing curves: easeInOut joins two cubic halves at the midpoint of the duration, and
 * easeOut uses one cubic that flattens toward the end.
 */
package easing;

/**
 * @desc 三次函数动画
 */
public class CubicEasing implements Easing {

    @Override
    public double easeInOut(double time, double start, double change, double duration) {
        // 映射到[0,2]
        double perc = time / (duration / 2);

        // Example: start 0, change 100, duration 10; time 2.5 gives perc 0.5 and 6.25, while time
        // 7.5 gives perc -0.5 and 93.75, mirroring it.
        if (perc<1) {
            // 左边
            return change / 2 * perc * perc * perc + start;
        } else {
            // 右边平移到[-1,0]
            perc = perc-2;
            // 右边
            return change/2 * (perc * perc * perc + 2) + start;
        }
    }

    @Override
    public double easeOut(double time, double start, double change, double duration) {
        // 映射到[-1, 0]
        double perc = time / duration - 1;
        // 使用一元三次函数
        return change * (perc * perc * perc + 1) + start;
    }
}
