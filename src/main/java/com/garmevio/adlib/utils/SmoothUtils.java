/*
 * Smooths float series with fixed-weight windows and suppresses outliers against a robust central
 * level. Each window smoother builds a new array: interior points get a symmetric weighted sum,
 * the outermost points get one-sided weights, and inputs shorter than the window are copied
 * unchanged. Negatives are then clamped to zero, for mode 0 or always in the variant without a
 * mode. The outlier routine instead rewrites its input in place, replacing values outside a band
 * with a sliding-window mean. The methods share no state.
 */
package com.garmevio.adlib.utils;

import java.util.Arrays;

public class SmoothUtils {

    /**
     * Each end row uses weights 5,2,-1 over 6, which sum to the divisor, so constants and straight
     * lines are kept: [1,2,3] gives (5+4-3)/6 = 1 first and (15+4-1)/6 = 3 last.
     */
    public static Float[] linearSmooth3(Float[] vec,int mode) {
        int n = vec.length;
        Float[] smooth = new Float[n];

        if (n>=3) {
            smooth[0] = (vec[0]*5+vec[1]*2-vec[2])/6;

            for (int i=1; i<=n-2; i++) {
                smooth[i] = (vec[i-1]+vec[i]+vec[i+1])/3;
            }
            smooth[n-1] = (vec[n-1]*5+vec[n-2]*2-vec[n-3])/6;
        } else {
            for (int i=0; i<=n-1; i++) {
                smooth[i] = vec[i];
            }
        }
        // Other modes keep negatives, which the negative end weights can create from non-negative
        // data: [0,0,6] gives (0+0-6)/6 = -1 at index 0.
        if (mode == 0) {
            for (int i=0; i<n; i++) {
                smooth[i] = Math.max(0.0f,smooth[i]);
            }
        }
        return smooth;
    }
    /**
     * Needs five values; the two end rows per side use (3,2,1,0,-1)/5 and (4,3,2,1)/10, mirrored
     * at the tail.
     */
    public static Float[] linearSmooth5(Float[] vec,int mode) {
        int n = vec.length;
        Float[] smooth = new Float[n];

        if (n>=5) {
            smooth[0] = (vec[0]*3+vec[1]*2+vec[2]-vec[4])/5;
            smooth[1] = (vec[0]*4+vec[1]*3+vec[2]*2+vec[3])/10;

            for (int i=2; i<=n-3; i++) {
                smooth[i] = (vec[i-2]+vec[i-1]+vec[i]+vec[i+1]+vec[i+2])/5;
            }
            smooth[n-2] = (vec[n-1]*4+vec[n-2]*3+vec[n-3]*2+vec[n-4])/10;
            smooth[n-1] = (vec[n-1]*3+vec[n-2]*2+vec[n-3]-vec[n-5])/5;
        } else {
            for (int i=0; i<=n-1; i++) {
                smooth[i] = vec[i];
            }
        }
        if (mode == 0) {
            for (int i=0; i<n; i++) {
                smooth[i] = Math.max(0.0f,smooth[i]);
            }
        }
        return smooth;
    }
    /**
     * Same pattern with a seven-point mean and three end rows per side whose weights sum to 28, 14
     * and 28.
     */
    public static Float[] linearSmooth7(Float[] vec,int mode) {
        int n = vec.length;
        Float[] smooth = new Float[n];

        if (n>=7) {
            smooth[0] = (vec[0]*13+vec[1]*10+vec[2]*7+vec[3]*4+vec[4]-vec[5]*2-vec[6]*5)/28;
            smooth[1] = (vec[0]*5+vec[1]*4+vec[2]*3+vec[3]*2+vec[4]-vec[6])/14;
            smooth[2] = (vec[0]*7+vec[1]*6+vec[2]*5+vec[3]*4+vec[4]*3+vec[5]*2+vec[6])/28;

            // Only indices with three neighbours on each side; for n = 7 this is index 3 alone.
            for (int i=3; i<=n-4; i++) {
                smooth[i] = (vec[i-3]+vec[i-2]+vec[i-1]+vec[i]+vec[i+1]+vec[i+2]+vec[i+3])/7;
            }
            smooth[n-3] = (vec[n-1]*7+vec[n-2]*6+vec[n-3]*5+vec[n-4]*4+vec[n-5]*3+vec[n-6]*2+vec[n-7])/28;
            smooth[n-2] = (vec[n-1]*5+vec[n-2]*4+vec[n-3]*3+vec[n-4]*2+vec[n-5]-vec[n-7])/14;
            smooth[n-1] = (vec[n-1]*13+vec[n-2]*10+vec[n-3]*7+vec[n-4]*4+vec[n-5]-vec[n-6]*2-vec[n-7]*5)/28;
        } else {
            for (int i=0; i<=n-1; i++) {
                smooth[i] = vec[i];
            }
        }
        if (mode == 0) {
            for (int i=0; i<n; i++) {
                smooth[i] = Math.max(0.0f,smooth[i]);
            }
        }
        return smooth;
    }

    /**
     * Interior weights -3,12,17,12,-3 over 35: a lone 35 among zeros yields 17 at its centre and
     * -3 two places away, which mode 0 clamps to 0.
     */
    public static Float[] cubicSmooth5(Float[] vec,int mode) {
        int n = vec.length;
        Float[] smooth = new Float[n];

        if (n>=5) {
            smooth[0] = (vec[0]*69+vec[1]*4-vec[2]*6+vec[3]*4-vec[4])/70;
            smooth[1] = (vec[0]*2+vec[1]*27+vec[2]*12-vec[3]*8+vec[4]*2)/35;

            for (int i=2; i<=n-3; i++) {
                smooth[i] = ((vec[i-2]+vec[i+2])*-3+(vec[i-1]+vec[i+1])*12+vec[i]*17)/35;
            }
            smooth[n-2] = (vec[n-5]*2-vec[n-4]*8+vec[n-3]*12+vec[n-2]*27+vec[n-1]*2)/35;
            smooth[n-1] = (-vec[n-5]+vec[n-4]*4-vec[n-3]*6+vec[n-2]*4+vec[n-1]*69)/70;
        } else {
            for (int i=0; i<=n-1; i++) {
                smooth[i] = vec[i];
            }
        }
        if (mode == 0) {
            for (int i=0; i<n; i++) {
                smooth[i] = Math.max(0.0f,smooth[i]);
            }
        }
        return smooth;
    }
    /**
     * Interior weights -2,3,6,7,6,3,-2 over 21; the three end rows per side divide by 42 and
     * mirror between head and tail.
     */
    public static Float[] cubicSmooth7(Float[] vec,int mode) {
        int n = vec.length;
        Float[] smooth = new Float[n];

        if (n>=7) {
            smooth[0] = (vec[0]*39+vec[1]*8-vec[2]*4-vec[3]*4+vec[4]+vec[5]*4-vec[6]*2)/42;
            smooth[1] = (vec[0]*8+vec[1]*19+vec[2]*16+vec[3]*6-vec[4]*4-vec[5]*7+vec[6]*4)/42;
            smooth[2] = (vec[0]*-4+vec[1]*16+vec[2]*19+vec[3]*12+vec[4]*2-vec[5]*4+vec[6])/42;

            for (int i=3; i<=n-4; i++) {
                smooth[i] = ((vec[i-3]+vec[i+3])*-2+(vec[i-2]+vec[i+2])*3+(vec[i-1]+vec[i+1])*6+vec[i]*7)/21;
            }
            smooth[n-3] = (vec[n-1]*-4+vec[n-2]*16+vec[n-3]*19+vec[n-4]*12+vec[n-5]*2-vec[n-6]*4+vec[n-7])/42;
            smooth[n-2] = (vec[n-1]*8+vec[n-2]*19+vec[n-3]*16+vec[n-4]*6-vec[n-5]*4-vec[n-6]*7+vec[n-7]*4)/42;
            smooth[n-1] = (vec[n-1]*39+vec[n-2]*8-vec[n-3]*4-vec[n-4]*4+vec[n-5]+vec[n-6]*4-vec[n-7]*2)/42;
        } else {
            for (int i=0; i<=n-1; i++) {
                smooth[i] = vec[i];
            }
        }
        if (mode == 0) {
            for (int i=0; i<n; i++) {
                smooth[i] = Math.max(0.0f,smooth[i]);
            }
        }
        return smooth;
    }
    /**
     * Has no mode and always clamps; it acts only from seven values but applies a five-point
     * 1,2,3,2,1 kernel over 10, with end rows also summing to 10.
     */
    public static Float[] cubicSmooth7_bak(Float[] vec) {
        int n = vec.length;
        Float[] smooth = new Float[n];

        if (n>=7) {
            smooth[0] = (vec[0]*2+vec[1]*5+vec[2]*4-vec[3])/10;
            smooth[1] = (vec[0]+vec[1]*2+vec[2]*4+vec[3]*2+vec[4])/10;

            for (int i=2; i<=n-3; i++) {
                smooth[i] = (vec[i-2]+vec[i-1]*2+vec[i]*3+vec[i+1]*2+vec[i+2])/10;
            }
            smooth[n-2] = (vec[n-5]+vec[n-4]*2+vec[n-3]*4+vec[n-2]*2+vec[n-1])/10;
            smooth[n-1] = (vec[n-3]*4+vec[n-2]*5+vec[n-1]*2-vec[n-4])/10;
        } else {
            for (int i=0; i<n; i++) {
                smooth[i] = vec[i];
            }
        }
        for (int i=0; i<n; i++) {
            smooth[i] = Math.max(0.0f,smooth[i]);
        }
        return smooth;
    }

    /**
     * 动态获取序列的两端平滑调整，去除极值
     */
    public static Float[] smoothExtremeValue(Float[] scores, int beta, int gama, int scale_ratio) {
        // Needs at least six scores; scale_ratio 0 becomes 1, gama at most 0 becomes 3, beta is
        // raised to 2, so margin is at least 5 and must fit.
        if (scores.length <= 5) {
            throw new RuntimeException("arrays is error");
        }
        if (scale_ratio == 0){
            scale_ratio = 1;
        }
        if (gama <=0){
            gama = 3;
        }
        beta = Math.max(beta, 2);
        int margin = 2 * beta + 1;
        if (margin > scores.length) {
            throw new RuntimeException("params is error");
        }

        Float[] new_arrays = new Float[scores.length];
        for (int i=0;i<new_arrays.length;i++) {
            new_arrays[i] = scores[i];
        }
        Arrays.sort(new_arrays);

        // For n = 10, mid_length = 6 and top_index = 2, so top_var averages sorted positions 2 to
        // 7, dropping the two lowest and two highest.
        int mid_length = (int)(0.6f*scores.length);
        int top_index = (int)(0.2f * scores.length);
        float top_var = 0;
        for (int i=0; i<mid_length; i++){
            top_var += new_arrays[top_index + i];

        }
        top_var /= mid_length;
        // With top_var = 10 and gama = 3 the band is -20 to 40, both bounds counting as extreme;
        // if top_var is 0 both bounds are 0 and every score is extreme.
        float upper_bound = top_var + gama * top_var;
        float lower_bound = top_var - gama * top_var;

        float sumScores = 0.0f;
        Float[] blocks = new Float[margin];
        // Window values are stored with extremes already set to top_var, so an outlier never
        // inflates the replacement means.
        for (int i=0; i<margin; i++){
            if (scores[i]>=upper_bound || scores[i]<=lower_bound){
                blocks[i] = top_var;
                sumScores += top_var;
            }else{
                sumScores += scores[i];
                blocks[i] = scores[i];
            }
        }
        float pre_val = sumScores/margin;
        // The first beta positions get the first window's mean times scale_ratio.
        for (int i=0; i<beta; i++){
            if (scores[i]>=upper_bound || scores[i]<=lower_bound){
                scores[i] = scale_ratio * pre_val;
            }
        }

        float new_val;
        // Each step shifts blocks left, appends the cleaned scores[i] and sums the window over
        // indices i-2*beta to i.
        for (int i=margin; i<scores.length; i++) {
            sumScores = 0;
            for (int j = 0; j < margin - 1; j++) {
                blocks[j] = blocks[j+1];
                sumScores += blocks[j+1];
            }

            if (scores[i] >= upper_bound || scores[i] <= lower_bound) {
                new_val = top_var;
            }else{
                new_val = scores[i];
            }
            blocks[margin - 1] = new_val;
            sumScores += new_val;
            new_val = sumScores/margin;
            // i from margin to n-1 covers indices beta to n-beta-2; each write lies behind every
            // index still to be read, so replacements never feed back into windows.
            if (scores[i-beta-1] >= upper_bound || scores[i-beta-1] <= lower_bound) {
                scores[i-beta-1] = scale_ratio * new_val;
            }
        }
        // 边界处理
        sumScores = 0;
        // blocks now holds the last window, or the first one when margin equals the length and the
        // loop never ran.
        for (int i = 0; i < margin; i++) {
            sumScores += blocks[i];
        }
        pre_val = sumScores / margin;
        // Extremes in the last beta+1 positions get the mean of the final window.
        for (int i = scores.length-beta-1; i < scores.length; i++){
            if (scores[i] >= upper_bound || scores[i] <= lower_bound) {
                scores[i] = scale_ratio * pre_val;
            }
        }

        // The three passes test each index once, and the caller's array is the one returned.
        return scores;
    }
}
