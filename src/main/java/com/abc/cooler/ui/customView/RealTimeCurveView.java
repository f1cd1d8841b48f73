/*
 * Draws a live temperature chart: a smoothed line with a gradient fill, six grid lines with min
 * and max labels, tick marks, the clock time and a fading dot, scrolling one tick left every 1.2
 * seconds. A curve generator appends values to the shared values list: four randomised steps, then
 * its exact target, after which selectCurve swaps in a new generator aimed at the CPU temperature.
 * onDraw runs the full setup whenever scrollStartTime is 0 and keeps redrawing itself through
 * postInvalidate. After each scroll the oldest value is dropped, one new value is generated, the
 * range is shifted if needed, and points and paths are rebuilt.
 */
package com.abc.cooler.ui.customView;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.abc.cooler.AdShownStore;
import com.abc.cooler.utils.CpuInfo;
import com.abc.cooler.utils.DensityUtil;
import com.abc.cooler.utils.ViewUtil;

import cpu.cooler.master.sl7.R;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class RealTimeCurveView extends View {

    /**
     * Adds the unscaled entries of one random wide row, so the four-step total is fixed by the
     * row: 1.2-1.5-0.6-0.5 nets -1.4, the second row +2.0, the third +0.2 and the fourth -0.1,
     * before the fifth step lands on endValue. The steps come in random order, so the path between
     * them varies.
     */
    private class AdditiveCurve extends CurveGenerator {
        AdditiveCurve(double startValue, double endValue) {
            super(startValue, endValue);

            for (double step : wideSteps[RealTimeCurveView.this.random.nextInt(wideCount)]) {
                super.pendingSteps.add(step);
            }

        }

        @Override
        void step() {
            if (super.stepIndex < 4) {
                double stepValue = super.pendingSteps.remove(RealTimeCurveView.this.random.nextInt(super.pendingSteps.size()));
                super.currentValue += stepValue;
                RealTimeCurveView.this.values.add(super.currentValue);
            } else {
                RealTimeCurveView.this.values.add(super.endValue);
                RealTimeCurveView.this.selectCurve(this);
            }

            super.stepIndex++;
        }
    }

    /**
     * Holds one run of the curve: a running value, a target and a queue of four offsets that a
     * subclass fills from one row of its table. Each step call appends exactly one value to the
     * view's values list; calls 0 to 3 each take a random remaining offset, and call 4 appends
     * endValue and hands over to a new generator through selectCurve.
     */
    private abstract class CurveGenerator {

        final double[][] gentleSteps = new double[][]{{0.18D, 0.25D, 0.15D, 0.3D}, {0.15D, 0.2D, 0.25D, 0.35D}, {0.5D, 0.2D, 0.15D, 0.05D}};
        final double[][] smallSteps = new double[][]{{0.1D, -0.07D, 0.15D, 0.05D}, {0.1D, 0.2D, 0.15D, 0.075D}};
        /**
         * Starts with the four entries of the chosen row and loses one on each of the first four
         * steps, so it is empty exactly when stepIndex reaches 4.
         */
        final LinkedList<Double> pendingSteps;
        final double[][] wideSteps = new double[][]{{1.2D, -1.5D, -0.6D, -0.5D}, {1.2D, 0.5D, -0.5D, 0.8D}, {-0.1D, -0.4D, 0.5D, 0.2D}, {-0.7D, 0.2D, 0.1D, 0.3D}};
        final int wideCount;
        final int gentleCount;
        final int smallCount;
        protected final double endValue;
        /**
         * Keeps growing after the handover, but by then the view holds a new generator, because
         * step appends before calling selectCurve and the list is therefore never empty there.
         */
        int stepIndex;
        double currentValue;

        CurveGenerator(double startValue, double endValue) {
            this.pendingSteps = new LinkedList<>();
            this.wideCount = this.wideSteps.length;
            this.gentleCount = this.gentleSteps.length;
            this.smallCount = this.smallSteps.length;
            this.endValue = endValue;
            this.stepIndex = 0;
            this.currentValue = startValue;
            // Subclass constructors fill the queue only after this constructor returns, so this
            // clear never drops their offsets.
            this.pendingSteps.clear();
        }

        abstract void step();

        /**
         * Hooks called around a run by selectCurve and generateValue; both are empty and no
         * subclass here overrides them.
         */
        void onStart() {
        }

        void onEnd() {
        }
    }

    /**
     * Subtracts the entries of one random small row, so over four steps the value falls by 0.23 in
     * total (with one rise of 0.07 along the way) or by 0.525, before the fifth step sets
     * endValue. It is chosen while the time stored by getCpuLastClean is under 45 seconds old.
     */
    private class DriftCurve extends CurveGenerator {
        DriftCurve(double startValue, double endValue) {
            super(startValue, endValue);

            for (double step : smallSteps[RealTimeCurveView.this.random.nextInt(smallCount)]) {
                super.pendingSteps.add(step);
            }

        }

        @Override
        void step() {
            if (super.stepIndex < 4) {
                double stepValue = super.pendingSteps.remove(RealTimeCurveView.this.random.nextInt(super.pendingSteps.size()));
                super.currentValue -= stepValue;
                RealTimeCurveView.this.values.add(super.currentValue);
            } else {
                RealTimeCurveView.this.values.add(super.endValue);
                RealTimeCurveView.this.selectCurve(this);
            }

            super.stepIndex++;
        }
    }

    /**
     * Scales the entries of one gentle row by the gap to the target; the rows sum to 0.88, 0.95
     * and 0.9, so after four steps that share of the gap is covered and the fifth step closes the
     * rest. Example: from 40 to 45 with the first row the value reaches 44.4 before 45 is
     * appended.
     */
    private class ScaledCurve extends CurveGenerator {
        private final double delta;

        ScaledCurve(double startValue, double endValue) {
            super(startValue, endValue);
            // Signed, so a falling target makes every offset negative.
            this.delta = endValue - startValue;

            for (double step : gentleSteps[RealTimeCurveView.this.random.nextInt(gentleCount)]) {
                super.pendingSteps.add(step);
            }

        }

        @Override
        void step() {
            if (super.stepIndex < 4) {
                double stepValue = super.pendingSteps.remove(RealTimeCurveView.this.random.nextInt(super.pendingSteps.size()));
                super.currentValue += stepValue * this.delta;
                RealTimeCurveView.this.values.add(super.currentValue);
            } else {
                RealTimeCurveView.this.values.add(super.endValue);
                RealTimeCurveView.this.selectCurve(this);
            }

            super.stepIndex++;
        }
    }

    /**
     * Receives the temperature of the indicator point each time a scroll animation starts, when
     * that value is above 0.
     */
    public interface CoolerStatusListener {
        void onTemperatureChanged(double currentTemper);
    }

    private CoolerStatusListener listener;
    /**
     * 横向滚动偏移量
     */
    private float scrollX;
    /**
     * 纵向滚动偏移量
     */
    private float scrollY;
    /**
     * 控制曲线的画笔
     */
    private Paint linePaint;
    /**
     * 控制现在的时间的画笔
     */
    private Paint centerTextPaint;
    /**
     * 控制右侧温度信息的画笔
     */
    private Paint rightTextPaint;
    /**
     * 控制网格中网格线的画笔
     */
    private Paint gridPaint;
    /**
     * 控制网格最底下白白亮的部分的画笔
     */
    private Paint tickPaint;
    /**
     * 控制线下面的淡蓝色部分的画笔
     */
    private Paint fillPaint;
    /**
     * 控制当前秒数线上面的点的画笔
     */
    private Paint circlePaint;
    /**
     * 横向刻度的间距
     */
    private int tickSpacing;
    /**
     * 横向滚动起始时间
     */
    private long scrollStartTime;
    /**
     * 上次滚动动画开始的时间
     */
    private long lastScrollTime;
    /**
     * 横向滚动插值器（控制滚动速度）
     */
    private Interpolator interpolator;
    /**
     * 曲线的可见区域
     */
    private Rect clipRect;
    /**
     * 用于抗锯齿的一些处理
     */
    private DrawFilter drawFilter;
    /**
     * 基线（最底部）的Y坐标轴
     */
    private int baselineY;
    /**
     * 最小温度值
     */
    private int rangeMin;
    /**
     * 最大温度值
     */
    private int rangeMax;
    /**
     * 上下两边空出来的部分的距离
     */
    private int topMargin;
    /**
     * Space under the baseline holding the tick marks and the time text, which sits a third of
     * this margin above the bottom edge.
     */
    private int bottomMargin;
    /**
     * 温度显示大小
     */
    private int textSize;
    private int gridSpacing;
    private int innerWidth;
    /**
     * Point at index 6 from the last buildPoints, where the dot is drawn; null until the list has
     * had seven values.
     */
    private PointF lastPoint;
    /**
     * 线的宽度
     */
    private int strokeWidth;
    /**
     * 温度显示右边空出来的位置
     */
    private int textPadX;
    /**
     * 温度显示下面空出来的位置
     */
    private int textPadY;
    /**
     * rangeMax minus rangeMin; computeRange makes it at least 5 and shiftRange moves both ends
     * together, so it keeps that size.
     */
    private int rangeSpan;
    /**
     * Pixel height between topMargin and baselineY onto which rangeSpan degrees are mapped.
     */
    private int chartHeight;
    /**
     * 时间显示格式化工具
     */
    private SimpleDateFormat timeFormat;
    /**
     * 网格最下方白亮的部分的长度
     */
    private int tickHeight;
    /**
     * Temperature at index 6, matching lastPoint, passed to the listener.
     */
    private double lastValue;
    /**
     * Right edge of the curve's clip, computed at the end of each drawCurve and applied on the
     * next frame.
     */
    private int visibleRight;
    /**
     * 控制当前秒数线上面的点的渐变效果
     */
    private float circleAlpha;
    /**
     * 实时刷新
     */
    private boolean animating;
    /**
     * Added to labelX for the clip edge while scrolling: 0 at the start, half a tick to the left
     * at the midpoint, back to 0 at the end.
     */
    private float scrollDelta;
    /**
     * Set by onSizeChanged; computeLayout falls back to the screen width and a dimension resource
     * when either is still 0.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Integer parts of the largest and smallest value found by the last computeRange.
     */
    private int maxValue;
    /**
     * The sixth tick's x (innerWidth - tickSpacing), where the time, the dot and the settled clip
     * edge are placed.
     */
    private int labelX;
    private int minValue;
    /**
     * 当前点的圆圈图片
     */
    private Bitmap circleBitmap;
    /**
     * Pixel height of the last range shift, positive when the range moved up; the path is drawn
     * raised by it after the shift and eased back to 0 during the next scroll, so the curve glides
     * to its new place instead of jumping.
     */
    private float scrollOffset;
    private Path linePath;
    private Path fillPath;
    /**
     * Vertical gradients from topMargin to baselineY, created on the first draw that finds them
     * missing.
     */
    private Shader lineShader;
    private Shader fillShader;
    private Context context;
    private Resources resources;
    /**
     * Set when getCircleBitmap first decodes the image; used to centre the dot.
     */
    private int circleBitmapWidth;
    /**
     * One 1 px wide rectangle under the baseline, moved along x for each tick.
     */
    private Rect tickRect;
    /**
     * Scratch control points reused for every Bezier segment in rebuildPath.
     */
    private PointF controlPoint1;
    private PointF controlPoint2;
    /**
     * Generator that the next step call advances; replaced by selectCurve at the end of each run.
     */
    private CurveGenerator curve;
    /**
     * The fill's top edge is moved down by this, so it begins at the lower edge of the stroked
     * line.
     */
    private int strokeHalf;
    /**
     * 温度集合
     */
    private final LinkedList<Double> values = new LinkedList<>();

    private final Random random = new Random();
    private final List<PointF> points = new LinkedList<>();


    public RealTimeCurveView(Context context) {
        super(context);
        this.init(context);
    }

    public RealTimeCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public RealTimeCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * Sizes that need only the density are converted from dp once here; everything that depends on
     * the view size waits for computeLayout on the first animated draw.
     */
    private void init(Context context) {
        // Falls back to a software layer when the view is not hardware accelerated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !ViewUtil.isHardwareAccelerated(this)) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        this.context = context;
        this.resources = this.getResources();
        // Applied to the canvas on each onDraw, adding anti-aliasing and bitmap filtering to every
        // paint drawn through it.
        this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.interpolator = new LinearInterpolator();
        this.topMargin = DensityUtil.dpToPx(this.context, 30.0F);
        this.bottomMargin = DensityUtil.dpToPx(this.context, 30.0F);
        this.textSize = DensityUtil.dpToPx(this.context, 10.0F);
        this.strokeWidth = DensityUtil.dpToPx(this.context, 4.0F);
        this.strokeHalf = this.strokeWidth / 2;
        this.textPadX = DensityUtil.dpToPx(this.context, 5.0F);
        this.textPadY = DensityUtil.dpToPx(this.context, 5.0F);
        this.tickHeight = DensityUtil.dpToPx(this.context, 3.0F);
        this.initPaints();
        this.timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    }

    private void drawGrid(Canvas canvas) {
        for (int i = 0; i < 6; ++i) {
            int lineY = this.baselineY - this.gridSpacing * i;
            this.gridPaint.setColor(654311423);
            canvas.drawLine(0.0F, lineY, this.viewWidth, lineY, this.gridPaint);
        }
    }

    /**
     * Picks the next generator, aiming at the live CPU temperature. The stored time is compared
     * with a 45 s window. Inside it, as in generateValue, the curve drifts. Outside it a gap under
     * 1 degree gives small additive steps, a gap of 1 to 5 degrees gives scaled steps, and a
     * larger gap is capped at plus or minus 5 from the last value. With an empty values list the view re-initialises on
     * the next draw instead.
     */
    private void selectCurve(CurveGenerator gen) {
        // onEnd runs first; onStart runs only when a new generator is actually made.
        gen.onEnd();
        double center = CpuInfo.getInstance().getTemperature();
        if (this.values.isEmpty()) {
            this.scrollStartTime = 0L;
        } else {
            double last = this.values.getLast();
            long animMs = System.currentTimeMillis() - AdShownStore.getInstance().getCpuLastClean();
            // A stored time equal to or later than now counts as outside the window.
            boolean timeInRange = animMs > 0L && animMs <= 45000L;
            if (timeInRange) {
                this.curve = new DriftCurve(last, center);
            } else {
                double diff = Math.abs(center - last);
                // After Math.abs the first test always holds, so this is just the under-1 check;
                // e.g. last 40.2 and center 40.9 give 0.7 and an additive run.
                if (diff >= 0.0D && diff < 1.0D) {
                    this.curve = new AdditiveCurve(last, center);
                } else if (diff >= 1.0D && diff <= 5.0D) {
                    this.curve = new ScaledCurve(last, center);
                } else {
                    // Example: last 40 and center 48.3 give a target of 45, and the run after that
                    // starts from 45.
                    int direction = 5;
                    if (center <= last) {
                        direction = -direction;
                    }
                    this.curve = new ScaledCurve(last, (double) direction + last);
                }
            }

            this.curve.onStart();
        }
    }

    /**
     * Maps values to screen points: x in steps of innerWidth / 7 from 0, y linear between rangeMax
     * at topMargin and rangeMin at the baseline. The list holds eight values in normal running, so
     * points 0 to 7 span the whole width and point 7 sits one segment right of the indicator.
     */
    private void buildPoints(List<Double> values) {
        this.points.clear();

        float segmentW = (float) this.innerWidth / 7.0F;

        for (int i = 0; i < values.size(); ++i) {
            double value = values.get(i);
            PointF point = new PointF();
            if (i == 0) {
                point.x = 0.0F;
            } else {
                point.x = (float) i * segmentW;
            }

            // 按温度范围换算纵坐标，不低于基线
            float pointY = topMargin + ((float) chartHeight - (float) (value - rangeMin) / rangeSpan * (float) chartHeight);
            // Example: topMargin 90, chartHeight 300, rangeMin 38, rangeSpan 5: value 40 gives 90
            // + 300 - 2/5 * 300 = 270; a value of 38 would give 390, the baseline, and is lifted
            // to strokeWidth above it so the stroke stays inside the chart.
            if (pointY >= baselineY - strokeWidth) {
                pointY = baselineY - strokeWidth;
            }

            point.y = pointY;
            // Index 6 is the point near labelX, so it becomes the dot position and the value
            // reported to the listener.
            if (i == 6) {
                lastPoint = point;
                lastValue = value;
            }

            this.points.add(point);
        }
    }

    private void initPaints() {
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setDither(true);
        this.fillPaint.setFilterBitmap(true);
        this.fillPaint.setStyle(Style.FILL);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setDither(true);
        this.linePaint.setFilterBitmap(true);
        this.linePaint.setStyle(Style.STROKE);
        this.linePaint.setStrokeCap(Cap.ROUND);
        this.linePaint.setStrokeJoin(Join.ROUND);
        this.linePaint.setStrokeWidth((float) this.strokeWidth);
        this.centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.centerTextPaint.setTextAlign(Align.CENTER);
        this.centerTextPaint.setTextSize((float) this.textSize);
        this.centerTextPaint.setColor(-2130706433);
        this.rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rightTextPaint.setTextAlign(Align.RIGHT);
        this.rightTextPaint.setTextSize((float) this.textSize);
        this.rightTextPaint.setColor(-2130706433);
        this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.gridPaint.setColor(654311423);
        this.gridPaint.setStyle(Style.STROKE);
        this.gridPaint.setStrokeWidth(1.0F);
        // Ticks copy the grid paint's colour and 1 px stroke.
        this.tickPaint = new Paint(this.gridPaint);
        this.circlePaint = new Paint();
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
    }

    /**
     * Draws the dot centred on labelX and on lastPoint raised by scrollOffset, so it follows the
     * curve while a range shift is being eased out.
     */
    private void drawIndicator(Canvas canvas) {
        if (this.lastPoint != null) {
            this.circlePaint.setAlpha((int) (255.0F * this.circleAlpha));
            // Java evaluates arguments left to right, so getCircleBitmap has set circleBitmapWidth
            // before the width is read, even on the first call.
            canvas.drawBitmap(this.getCircleBitmap(), (float) (this.labelX - this.circleBitmapWidth / 2), this.lastPoint.y - (float) (this.circleBitmapWidth / 2) - this.scrollOffset, this.circlePaint);
        }

    }

    /**
     * Joins consecutive points with cubic Beziers whose control points share the segment's middle
     * x and take the y of each end, giving a flat tangent at every point. The fill follows the
     * same curve moved down by strokeHalf, drops to the baseline under the last point and runs
     * back to x 0 to close.
     */
    private void rebuildPath(List<PointF> points) {
        if (points != null && points.size() != 0) {
            // Both paths are created together on first use and reset and reused afterwards.
            if (this.fillPath == null || this.linePath == null) {
                this.linePath = new Path();
                this.fillPath = new Path();
            }

            this.linePath.reset();
            this.fillPath.reset();
            // Stays viewWidth only when there is a single point and the loop never runs.
            int fillEndX = this.viewWidth;

            for (int i = 0; i < points.size() - 1; ++i) {
                float x = points.get(i).x;
                float y = points.get(i).y;
                if (i == 0) {
                    this.fillPath.moveTo(x, y);
                    this.linePath.moveTo(x, y);
                }

                PointF p1 = points.get(i);
                PointF p2 = points.get(i + 1);
                if (i == points.size() - 2) {
                    fillEndX = (int) p2.x;
                }

                // Example: points at x 0 and 154 put both control points at x 77.
                float mid = (p1.x + p2.x) / 2.0F;
                this.controlPoint1.y = p1.y;
                this.controlPoint1.x = mid;
                this.controlPoint2.y = p2.y;
                this.controlPoint2.x = mid;
                this.fillPath.cubicTo(this.controlPoint1.x, this.controlPoint1.y + (float) this.strokeHalf, this.controlPoint2.x, this.controlPoint2.y + (float) this.strokeHalf, p2.x, p2.y + (float) this.strokeHalf);
                this.linePath.cubicTo(this.controlPoint1.x, this.controlPoint1.y, this.controlPoint2.x, this.controlPoint2.y, p2.x, p2.y);
            }

            this.fillPath.lineTo((float) fillEndX, (float) this.baselineY);
            this.fillPath.lineTo(0.0F, (float) this.baselineY);
            this.fillPath.close();
        }
    }

    /**
     * Takes the integer parts of the smallest and largest value, pads the range by 1 on each side
     * and widens it to at least 5. Example: values from 40.3 to 41.8 give 40 and 41, then 39 to 42
     * (span 3), then rangeMax 43 and rangeMin 38.
     */
    private void computeRange(List<Double> values) {
        if (values != null && !values.isEmpty()) {
            int i;
            int value;
            for (i = 0; i < values.size(); ++i) {
                value = values.get(i).intValue();
                if (i == 0) {
                    this.minValue = value;
                    this.maxValue = value;
                } else {
                    this.minValue = this.minValue < value ? this.minValue : value;
                    this.maxValue = this.maxValue > value ? this.maxValue : value;
                }
            }

            this.rangeMax = this.maxValue + 1;
            this.rangeMin = this.minValue - 1;
            this.rangeSpan = this.rangeMax - this.rangeMin;
            if (this.rangeSpan < 5) {
                // An odd shortfall puts the extra degree below: a span of 2 gains 1 above and 2
                // below.
                i = 5 - this.rangeSpan;
                this.rangeMax += i / 2;
                this.rangeMin = this.rangeMax - 5;
                this.rangeSpan = 5;
            }

        }
    }

    /**
     * Installs the gradients on both paints, recreating the paints first if either is missing.
     */
    private void updateShaders() {
        if (this.fillPaint == null || this.linePaint == null) {
            this.initPaints();
        }

        this.fillPaint.setShader(this.fillShader);
        this.linePaint.setShader(this.lineShader);
    }

    /**
     * Six 1 px marks under the baseline at multiples of tickSpacing; the sixth falls at or just
     * left of labelX, as both come from integer division.
     */
    private void drawTicks(Canvas canvas) {
        for (int i = 1; i < 7; ++i) {
            int left = this.tickSpacing * i;
            this.tickRect.left = left;
            this.tickRect.right = left + 1;
            canvas.drawRect(this.tickRect, this.tickPaint);
        }

    }

    /**
     * Both gradients run top to bottom over the chart area and clamp to their end colours outside
     * it.
     */
    private void createShaders() {
        this.fillShader = new LinearGradient(0.0F, (float) this.topMargin, 0.0F, (float) this.baselineY, -1725052161, 4880127, TileMode.CLAMP);
        this.lineShader = new LinearGradient(0.0F, (float) this.topMargin, 0.0F, (float) this.baselineY, -13369410, -14497025, TileMode.CLAMP);
    }

    /**
     * Current clock time, centred on labelX inside the bottom margin.
     */
    private void drawTime(Canvas canvas) {
        canvas.drawText(this.timeFormat.format(System.currentTimeMillis()), (float) this.labelX, (float) (this.viewHeight - this.bottomMargin / 3), this.centerTextPaint);
    }

    /**
     * Seeds the list from the CPU temperature history: one value placed next to the second-to-last
     * reading, then seven generator steps, five from the first run and two from the next, eight
     * values in all, before the range is computed.
     */
    private void generateValue() {
        List<Double> center = CpuInfo.getInstance().getTemperatureHistory();
        // With no history nothing is added; the next scroll animation then finds the list empty
        // and zeroes scrollStartTime, so setup is tried again.
        if (center != null && !center.isEmpty()) {
            int size = center.size();
            // nextInt(3) - 1 is -1, 0 or 1, so the offset is -1.5, -0.5 or 0.5.
            double offset = (double) (this.random.nextInt(3) - 1) - 0.5D;
            double last = center.get(size - 2);
            double newVal = last + offset;
            this.values.add(newVal);
            long animMs = System.currentTimeMillis() - AdShownStore.getInstance().getCpuLastClean();
            boolean diff = animMs > 0L && animMs <= 45000L;
            if (diff) {
                this.curve = new DriftCurve(newVal, last);
            } else if (Math.abs(offset) <= 1.0D) {
                this.curve = new AdditiveCurve(newVal, last);
            } else {
                this.curve = new ScaledCurve(newVal, last);
            }

            this.curve.onStart();

            for (int i = 0; i < 7; ++i) {
                this.curve.step();
            }

            this.computeRange(this.values);
        }
    }

    /**
     * Decodes the dot image once and keeps it together with its width.
     */
    private Bitmap getCircleBitmap() {
        if (this.circleBitmap == null) {
            this.circleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.line_view_circle);
            this.circleBitmapWidth = this.circleBitmap.getWidth();
        }

        return this.circleBitmap;
    }

    /**
     * Advances the generator by one value, then moves the range by whole degrees when that value
     * reaches an edge, storing the matching pixel shift in scrollOffset.
     */
    private void shiftRange() {
        this.curve.step();
        if (!this.values.isEmpty()) {
            double last = this.values.getLast();
            int diff;
            if (last >= (double) this.rangeMax) {
                // Example: rangeMin 38, rangeMax 43, rangeSpan 5, chartHeight 300 and a new value
                // of 43.4 give diff 1, scrollOffset 60 px and a range of 39 to 44; a value exactly
                // at 43 gives diff 0 and no shift.
                diff = (int) Math.ceil(last - (double) this.rangeMax);
                this.scrollOffset = (float) diff / (float) this.rangeSpan * (float) this.chartHeight;
                this.rangeMax += diff;
                this.rangeMin += diff;
            } else if (last <= (double) this.rangeMin) {
                diff = (int) Math.ceil((double) this.rangeMin - last);
                this.scrollOffset = -((float) diff) / (float) this.rangeSpan * (float) this.chartHeight;
                this.rangeMax -= diff;
                this.rangeMin -= diff;
            }
        } else {
            this.scrollStartTime = 0L;
        }

    }

    /**
     * Draws both paths in their own layer, clipped to clipRect and moved by the scroll offsets,
     * then computes the clip edge for the next frame.
     */
    private void drawCurve(Canvas canvas) {
        int save = canvas.saveLayer(0.0F, 0.0F, (float) this.viewWidth, (float) this.viewHeight, this.linePaint, Canvas.ALL_SAVE_FLAG);
        canvas.clipRect(this.clipRect);
        canvas.translate(this.scrollX, this.scrollY);
        canvas.drawPath(this.linePath, this.linePaint);
        canvas.drawPath(this.fillPath, this.fillPaint);
        canvas.restoreToCount(save);
        long animMs = System.currentTimeMillis() - this.scrollStartTime;
        // For the first 1200 ms after setup the edge sweeps linearly from 0 to labelX; at 600 ms
        // it is at half of labelX.
        if (animMs < 1200L) {
            float right = (float) this.labelX;
            this.visibleRight = (int) (right * this.interpolator.getInterpolation((float) animMs / 1200.0F));
        } else {
            this.visibleRight = (int) ((float) this.labelX + this.scrollDelta);
        }

        this.clipRect.right = this.visibleRight;
    }

    /**
     * Writes rangeMin beside the baseline grid line and rangeMax beside the top one, right-aligned
     * textPadX from the right edge and textPadY above the line, in Fahrenheit when the stored
     * setting is not Celsius.
     */
    private void drawLabels(Canvas canvas) {
        boolean celsius = AdShownStore.getInstance().isCelsius();

        for (int i = 0; i < 2; ++i) {
            int labelValue = this.rangeMin;
            int gridLine = 0;
            if (i == 1) {
                labelValue = this.rangeMax;
                gridLine = 5;
            }

            int baseY = this.baselineY;
            int interval = this.gridSpacing;
            if (!celsius) {
                // Rounded to whole degrees, for example 37 gives 99.
                labelValue = Math.round(labelValue * 9 / 5.0F + 32);
            }

            canvas.drawText(String.valueOf(labelValue) + getUnitString(), (float) (this.viewWidth - this.textPadX), (float) (baseY - gridLine * interval - this.textPadY), this.rightTextPaint);
        }

    }

    /**
     * Clearing values and zeroing scrollStartTime make the next onDraw run the full setup, so a
     * repeated call restarts the chart from fresh values.
     */
    public void start() {
        this.animating = true;
        this.scrollStartTime = 0L;
        this.values.clear();
        this.postInvalidate();
    }

    /**
     * Nothing is drawn until start() has been called; after that each frame requests the next
     * through postInvalidate, so the view redraws continuously.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(this.drawFilter);
        super.onDraw(canvas);
        if (this.animating) {
            // A zero start time is the signal for setup; layout is computed before the values so
            // that buildPoints uses the current sizes.
            if (this.scrollStartTime == 0L) {
                this.scrollStartTime = System.currentTimeMillis();
                this.lastScrollTime = System.currentTimeMillis();
                this.computeLayout();
                this.generateValue();
                this.buildPoints(this.values);
                this.rebuildPath(this.points);
            }

            if (this.fillShader == null || this.lineShader == null) {
                this.createShaders();
                this.updateShaders();
            }
            //距上次滚动超过1.2秒时启动滚动动画
            if (System.currentTimeMillis() - this.lastScrollTime >= 1200L) {
                // Each animation moves the chart one tickSpacing left over 1000 ms;
                // onAnimationStart resets lastScrollTime, which keeps the following frames from
                // starting another until 1200 ms have passed.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setDuration(1000L);
                animator.addUpdateListener(new AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = (Float) animation.getAnimatedValue();
                        // Example at fraction 0.5: the chart is half a tick left, scrollY is half
                        // of -scrollOffset and the clip edge is half a tick left of labelX.
                        RealTimeCurveView.this.scrollX = (float) (-RealTimeCurveView.this.tickSpacing) * fraction;
                        RealTimeCurveView.this.scrollY = -RealTimeCurveView.this.scrollOffset * (1.0F - fraction);
                        float tickW = (float) RealTimeCurveView.this.tickSpacing;
                        float delta;
                        if (fraction >= 0.5F) {
                            delta = fraction - 1.0F;
                        } else {
                            delta = -fraction;
                        }

                        RealTimeCurveView.this.scrollDelta = delta * tickW;
                        // The dot fades over the first 40% of the animation: fraction 0.2 gives
                        // alpha 0.5, and from 0.4 on it is hidden, staying hidden after the last
                        // update until the next animation begins.
                        float alpha = 2.5F * fraction;
                        if (alpha > 1.0F) {
                            alpha = 1.0F;
                        }

                        RealTimeCurveView.this.circleAlpha = 1.0F - alpha;
                    }
                });
                animator.addListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        RealTimeCurveView.this.lastScrollTime = System.currentTimeMillis();
                        // Reports the value shown at the dot before this scroll moves it.
                        if (RealTimeCurveView.this.listener != null && RealTimeCurveView.this.lastValue > 0.0D) {
                            RealTimeCurveView.this.listener.onTemperatureChanged(RealTimeCurveView.this.lastValue);
                        }

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Dropping the oldest value moves every point one segment left in the
                        // rebuilt path, which matches the translation just removed, so the curve
                        // stays where the animation left it.
                        RealTimeCurveView.this.scrollX = 0.0F;
                        RealTimeCurveView.this.scrollOffset = 0.0F;
                        if (RealTimeCurveView.this.values.isEmpty()) {
                            RealTimeCurveView.this.scrollStartTime = 0L;
                        } else {
                            RealTimeCurveView.this.values.removeFirst();
                            // shiftRange appends one value, so the list keeps its length of eight.
                            RealTimeCurveView.this.shiftRange();
                            RealTimeCurveView.this.buildPoints(RealTimeCurveView.this.values);
                            RealTimeCurveView.this.rebuildPath(RealTimeCurveView.this.points);
                            // Set after shiftRange has stored any new shift, so the rebuilt path
                            // is drawn where the old range put it until the next animation eases
                            // it back.
                            RealTimeCurveView.this.scrollY = -RealTimeCurveView.this.scrollOffset;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();
            }

            this.drawLabels(canvas);
            this.drawGrid(canvas);
            this.drawTicks(canvas);
            this.drawTime(canvas);
            if (this.points != null && this.points.size() > 1) {
                this.drawCurve(canvas);
            }

            this.drawIndicator(canvas);
            this.postInvalidate();
        }
    }

    /**
     * Derives every position from the view size: the baseline sits bottomMargin above the bottom,
     * the chart lies between topMargin and the baseline, and the width splits into seven tick
     * columns. Example: 1080 px wide gives tickSpacing 154 and labelX 926.
     */
    private void computeLayout() {
        if (this.viewWidth == 0 || this.viewHeight == 0) {
            this.viewWidth = DensityUtil.getScreenWidth(this.context);
            this.viewHeight = this.resources.getDimensionPixelOffset(R.dimen.cpu_path_view_height);
        }

        this.innerWidth = this.viewWidth;
        this.baselineY = this.viewHeight - this.bottomMargin;
        this.chartHeight = this.baselineY - this.topMargin;
        this.gridSpacing = this.chartHeight / 5;
        this.tickSpacing = this.innerWidth / 7;
        this.labelX = this.innerWidth - this.tickSpacing;
        this.tickRect = new Rect(0, this.baselineY, 1, this.baselineY + this.tickHeight);
    }

    /**
     * Picks the unit text from resources by the same Celsius setting that drawLabels reads.
     */
    private String getUnitString() {
        String celsius = this.context.getString(R.string.celsius);
        boolean inFahrenheit = !AdShownStore.getInstance().isCelsius();
        return inFahrenheit ? this.context.getString(R.string.fahrenheit) : celsius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // The clip is rebuilt with the current visibleRight and the new height.
        this.clipRect = new Rect(0, 0, this.visibleRight, this.viewHeight);
    }

    public void setCpuStatusChangeListener(CoolerStatusListener listener) {
        this.listener = listener;
    }
}
