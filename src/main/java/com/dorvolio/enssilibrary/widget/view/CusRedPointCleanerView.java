package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.AndroidSysUtil;
import com.dorvolio.enssilibrary.util.PixelUtil;

import java.util.ArrayList;

/**
 * 红点擦除控件，手指拖动红点超过一定距离后显示爆炸动画，红点消失。做成全局View防止父布局剪切图像的宽高
 * 的有效范围，同时做成全局view也方便处理交互事件
 */
public class CusRedPointCleanerView extends RelativeLayout {
    // 擦点控件的开关， 为false的话标记滑动不对小红点执行任何操作
    public static final boolean ENABLE = true;

    // 扩展触摸区域的边长
    public static final float EXTEND_TOUCH_AREA_SIDE_LENGTH = 5;

    public static final float DISAPPEAR_DISTANCE = 50;  // 拉动距离超过多少dp后，停止绘制粘连背景
    public static final int COLOR_DRAG_TRAIL = 0xffef7566;

    public static final int ANIMATION_PIC_SIZE_DP = 45;

    public Context context;
    private ArrayList<RedPoint> cacheList = new ArrayList<>();
    private ArrayList<RedPoint> list = new ArrayList<>();
    private RedPoint curTarget;
    private boolean isLayoutDone = false;

    private float lastX, lastY;

    private boolean isBreak = false;  //**** 是否脱离粘连而断开

    private ArrayList<ITouchEventInterceptable> interceptList = new ArrayList<>();

    private ImageView animationView;    //爆炸动画的view
    private Circle circle;  //粘连背景图中间的圆，代表红点的原始位置
    private Paint paint;
    private int statusBarHeight = 0;
    private Path path;

    private AnimationDrawable animationDrawable;
    private long animationTime;

    private boolean isDragging = false; //点是否被拖拽中

    private OnRedPointExplodeListener listener; //红点消失的监听

    public CusRedPointCleanerView(Context context) {
        super(context);
        this.context = context;
        path = new Path();
        calcStatusBarHeight();
    }

    public CusRedPointCleanerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        path = new Path();
        calcStatusBarHeight();
    }

    public CusRedPointCleanerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        path = new Path();
        calcStatusBarHeight();
    }

    /**
     * 获取状态栏高度
     */
    private void calcStatusBarHeight() {
        statusBarHeight = AndroidSysUtil.getStatusBarHeight(context);
    }

    private void initAnim() {
        if (animationView != null) {
            return;
        }
        animationView = new ImageView(context);
        animationView.setImageResource(R.anim.cus_red_point_explode);
        animationDrawable = (AnimationDrawable) animationView.getDrawable();
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            animationTime += animationDrawable.getDuration(i);
        }
        addView(animationView);
    }

    public void setOnRedPointExplodeListener(OnRedPointExplodeListener listener) {
        this.listener = listener;
    }

    public boolean isDragging() {
        return isDragging;
    }

    /**
     * 根据特定标志查找当前界面是否有特定红点，并且销毁该点
     * @param tag
     * @return
     */
    public synchronized boolean checkTagExistAndDestroy(String tag) {
        boolean taged = false;
        for (int j = 0; j < list.size(); j++) {
            RedPoint point = list.get(j);
            if (point.tag.equals(tag)) {
                taged = true;
                destroyByTagInternal(point);
            }
        }
        return taged;
    }

    /**
     * 根据特定标志查找当前界面是否有特定红点
     * @param tag
     * @return
     */
    public synchronized boolean hasTag(String tag) {
        for (int j = 0; j < list.size(); j++) {
            RedPoint point = list.get(j);
            if (point.tag.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据tag删除红点、默认不刷新listview
     * @param tag
     */
    public void destroyByTag(String tag) {
        for (int j = 0; j < list.size(); j++) {
            RedPoint point = list.get(j);
            if (point.tag.equals(tag)) {
                destroyByTagInternal(point);
            }
        }
    }
    private synchronized void destroyByTagInternal(RedPoint point) {
        point.adapter = null;
        point.targetView.setX(0);
        point.targetView.setY(0);
        removeView(point.targetView);
        ((ViewGroup)point.oriParent).addView(point.targetView);
        point.oriParent = null;
        list.remove(point);
        if (curTarget != null && curTarget.tag.equals(point.tag)) {
            curTarget = null;
        }
    }

    /**
     * 租借红点，租借后红点会自动回到原位，不涉及listview刷新
     * @param tag
     * @param cusPoint
     */
    public void rentRedPoint(String tag, CusRedPointView cusPoint, final OnTouchEventInterceptListener priorityCheckOnInterceptTouchEvent) {
        rentRedPoint(tag, cusPoint, (ViewGroup)cusPoint.getParent(), null, priorityCheckOnInterceptTouchEvent);
    }

    /**
     * 租借红点，租借后红点会自动回到原位，会自动刷新listview
     * @param tag
     * @param cusPoint
     * @param listView
     */
    public void rentRedPoint(String tag, CusRedPointView cusPoint, BaseAdapter listView) {
        rentRedPoint(tag, cusPoint, null, listView);
    }

    /**
     * 租借红点，租借后红点会自动回到原位，会自动刷新listview
     * 包括和listview的滑动事件传递的处理
     * @param tag
     * @param cusPoint
     * @param listPresentView 代表头像所在的parent view，主要就是listview，用来阻止其对触摸事件的拦截
     * @param listView 当需要刷新列表的listview
     */
    public void rentRedPoint(final String tag, final CusRedPointView cusPoint, final ViewGroup listPresentView, final BaseAdapter listView) {
        rentRedPoint(tag, cusPoint, listPresentView, listView, null);
    }
    /**
     * 租借红点，租借后红点会自动回到原位，会自动刷新listview
     * 包括和listview的滑动事件传递的处理
     * @param tag
     * @param cusPoint
     * @param listPresentView 代表头像所在的parent view，主要就是listview，用来阻止其对触摸事件的拦截
     * @param listView 当需要刷新列表的listview
     */
    public void rentRedPoint(final String tag, final CusRedPointView cusPoint, final ViewGroup listPresentView, final BaseAdapter listView, final OnTouchEventInterceptListener priorityCheckOnInterceptTouchEvent) {
        cusPoint.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!cusPoint.canDrag()) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //为了解决租借红点后和listview滑动冲突的方法
                        if (listPresentView != null) {
                            listPresentView.requestDisallowInterceptTouchEvent(true);
                        }
                        RedPoint point = rentRedPoint(tag, cusPoint, listView, cusPoint.getX(), cusPoint.getY());
                        if (point != null) {
                            point.priorityCheckOnInterceptTouchEvent = priorityCheckOnInterceptTouchEvent;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        return true;
                }
                return CusRedPointCleanerView.this.onTouchEvent(event);
            }
        });
    }

    private synchronized RedPoint rentRedPoint(String tag, View target, BaseAdapter listView, float x, float y) {
        RedPoint point = new RedPoint();
        point.adapter = listView;
        point.isRent = true;
        point.targetView = target;
        point.tag = tag;
        point.oriParent = target.getParent();
        int[] posInWindow = new int[2];
        target.getLocationInWindow(posInWindow);
        point.oriPosX = posInWindow[0];
        point.oriPosY = posInWindow[1] - statusBarHeight;   //减去状态栏高度，换算到本控件的坐标
        ((ViewGroup)point.oriParent).removeView(target);
        target.setX(point.oriPosX);
        target.setY(point.oriPosY);
        addView(target);
        list.add(point);
        curTarget = point;

        backToOriginal(curTarget, x, y);
        return point;
    }

    /**
     * 添加红点，拖动后红点会自动回到原位，和listview冲突的处理需要自己实现
     * @param tag
     * @param target
     */
    public synchronized RedPoint addRedPoint(String tag, View target) {
        RedPoint point = new RedPoint();
        point.targetView = target;
        point.tag = tag;
        if (!isLayoutDone) {
            cacheList.add(point);
            return point;
        }
        point.oriParent = target.getParent();
        int[] posInWindow = new int[2];
        target.getLocationInWindow(posInWindow);
        point.oriPosX = posInWindow[0];
        point.oriPosY = posInWindow[1] - statusBarHeight;   //减去状态栏高度，换算到本控件的坐标
        ((ViewGroup)point.oriParent).removeView(target);
        target.setX(point.oriPosX);
        target.setY(point.oriPosY);
        addView(target);
        list.add(point);

        return point;
    }

    /**
     * 添加红点，颜色定制，拖动后会自动回到原位，和listview冲突的处理需要自己实现
     * @param tag
     * @param target
     */
    public synchronized void addRedPoint(String tag, View target, int trailColor) {
        RedPoint point = addRedPoint(tag, target);
        point.trailColor = trailColor;
    }

    /**
     * 添加红点，拖动后会自动回到原位，和listview冲突的处理需要自己实现
     * @param tag
     * @param target
     */
    public synchronized void addRedPoint(String tag, View target, OnTouchEventInterceptListener priorityCheckOnInterceptTouchEvent) {
        RedPoint point = addRedPoint(tag, target);
        point.priorityCheckOnInterceptTouchEvent = priorityCheckOnInterceptTouchEvent;
    }

    /**
     * 添加红点，颜色定制，拖动后会自动回到原位，和listview冲突的处理需要自己实现
     * @param tag
     * @param target
     */
    public synchronized void addRedPoint(String tag, View target, int trailColor, OnTouchEventInterceptListener priorityCheckOnInterceptTouchEvent) {
        RedPoint point = addRedPoint(tag, target);
        point.trailColor = trailColor;
        point.priorityCheckOnInterceptTouchEvent = priorityCheckOnInterceptTouchEvent;
    }

    private synchronized void findTarget(float x, float y) {
        // 非租借的点每次按下都重新查找
        if (curTarget != null && !curTarget.isRent) {
            curTarget = null;
        }
        // 租借的点在按下时已经设置为当前目标
        if (curTarget != null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            RedPoint point = list.get(i);
            if (point.isIn(x, y)) {
                curTarget = point;
                return;
            }
        }
    }

    private double calcDistance() {
        float moveHorizon = Math.abs(curTarget.oriPosX - curTarget.targetView.getX());
        float moveVertical = Math.abs(curTarget.oriPosY - curTarget.targetView.getY());
        double distance = Math.sqrt(Math.pow(moveHorizon, 2) + Math.pow(moveVertical, 2));
        return distance;
    }
    private void checkDistance() {
        double distance = calcDistance();
        if (distance >= PixelUtil.dp2px(context, DISAPPEAR_DISTANCE)) {
            isBreak = true;
        } else {
            isBreak = false;
        }
    }

    private void checkShouldDisappear() {
        checkDistance();

        if (isBreak) {
            disappear(); //红点消失
        } else {
            backToOriginal();
        }
    }

    private void disappear() {
        //当前移动距离超过阈值，停止绘制，显示爆炸动画
        if (listener != null) {
            listener.onExplode(curTarget.tag);
        }
        initAnim();
        curTarget.targetView.setVisibility(View.GONE);
        int animationSizePx = PixelUtil.dp2px(context, ANIMATION_PIC_SIZE_DP);
        animationView.setX(curTarget.targetView.getX() + curTarget.targetView.getWidth()/2 - animationSizePx/2);
        animationView.setY(curTarget.targetView.getY() + curTarget.targetView.getHeight()/2 - animationSizePx/2);
        animationView.setVisibility(View.VISIBLE);
        animationDrawable.start();
        animationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationView.setVisibility(INVISIBLE);
            }
        }, animationTime);

        backToOriginal(false);
        curTarget = null;
    }

    private void backToOriginal() {
        backToOriginal((curTarget), true);
    }

    private void backToOriginal(boolean needRefresh) {
        backToOriginal(curTarget, needRefresh);
    }

    private synchronized void backToOriginal(RedPoint point, boolean needRefresh) {
        point.targetView.setX(point.oriPosX);
        point.targetView.setY(point.oriPosY);
        if (point.isRent) { //租用的点需要回到列表本身
            removeView(point.targetView);
            point.targetView.setX(0);
            point.targetView.setY(0);
            ((ViewGroup)point.oriParent).addView(point.targetView);
            list.remove(point);
            //强制刷新listview数据
            if (needRefresh && point.adapter != null) {
                point.adapter.notifyDataSetChanged();
            }

            if (listener != null) {
                listener.onBackToOriginal(point.tag);
            }
            curTarget = null;
        } else {
            if (listener != null) {
                listener.onBackToOriginal(point.tag);
            }
            if (curTarget == point) {
                curTarget = null;
            }
        }
        isBreak = false; //标记手指从未拉断红点
        invalidate();
    }

    private void backToOriginal(RedPoint point, float deltaX, float deltaY) {
        point.targetView.setX(point.oriPosX + deltaX);
        point.targetView.setY(point.oriPosY + deltaY);
    }

    private void initCircle() {
        if (curTarget == null) {
            return;
        }
        circle = new Circle(curTarget.oriPosX + curTarget.targetView.getWidth() / 2,
                curTarget.oriPosY + curTarget.targetView.getHeight() / 2,
                curTarget.targetView.getWidth() / 2);
        paint = new Paint();
        paint.setColor(getColorInt());
        paint.setAntiAlias(true);
    }

    protected int getColorInt() {
        return COLOR_DRAG_TRAIL;
    }

    /**
     * 检测是否需要让这个事件对红点压根不起作用
     * @param e
     * @return
     */
    private boolean checkNeedPassThisEvent(MotionEvent e) {
        if (curTarget != null && curTarget.priorityCheckOnInterceptTouchEvent != null) {
            return curTarget.priorityCheckOnInterceptTouchEvent.shouldInterceptThisTouchEvent(e);
        }
        return false;
    }

    private boolean checkCanDrag(View target) {
        if (target == null) {
            return false;
        }
        if (target instanceof CusRedPointView) {
            if (!((CusRedPointView)target).canDrag()) {
                return false;
            }
            return target.getVisibility() == View.VISIBLE;
        } else {
            return target.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!ENABLE) {
            return super.onTouchEvent(e);
        }

        float curRawX = e.getRawX();
        float curRawY = e.getRawY() - statusBarHeight;

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            isDragging = false;
            findTarget(curRawX, curRawY);
            if (curTarget == null || !checkCanDrag(curTarget.targetView)) {
                curTarget = null;
                return super.onTouchEvent(e);
            }

            if (checkNeedPassThisEvent(e)) {
                if (curTarget.isRent) {
                    backToOriginal(curTarget, false);
                }
                curTarget = null;
                return super.onTouchEvent(e);
            }

            requestDisallowInterceptTouchEvent(true);
            changeInterceptionState(true);
            initCircle();
            isDragging = true;
        }

        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            if (curTarget == null || !checkCanDrag(curTarget.targetView)) {
                isDragging = false;
                curTarget = null;
                return super.onTouchEvent(e);
            }
            curTarget.move(curRawX - lastX, curRawY - lastY);
            refrashXY();
        }

        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            changeInterceptionState(false);
            if (curTarget == null || !checkCanDrag(curTarget.targetView)) {
                return super.onTouchEvent(e);
            }
            if (!AndroidSysUtil.isCurAppActivityOnScreen(context)) {
                backToOriginal(curTarget, true);
            } else {
                checkShouldDisappear(); //根据目前拉动的距离计算是否可以消除
            }
            isDragging = false;
        }
        lastX = curRawX;
        lastY = curRawY;
        return true;
    }

    /**
     * 刷新粘连部分的圆
     */
    private void refrashXY() {
        int r = curTarget.targetView.getWidth() / 2;
        //拖动距离越大，原位的圆越小
        checkDistance();
        double distance = calcDistance();
        int rate = 3;
        circle.r = (float)(r * r * rate / (r * rate + distance));

        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        isLayoutDone = true;
        if (!cacheList.isEmpty()) {
            for (int i = 0; i < cacheList.size(); i++) {
                RedPoint point = cacheList.remove(i);
                addRedPoint(point.tag, point.targetView, point.trailColor, point.priorityCheckOnInterceptTouchEvent);
                i--;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            RedPoint point = list.get(i);
            if (!point.isRent) {
                backToOriginal(point, false);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (curTarget != null && !isBreak && path != null && circle != null) {
            paint.setColor(curTarget.trailColor);

            float c2r = curTarget.targetView.getWidth() / 2;
            float r = c2r / 2.2f;
            float c2x = curTarget.targetView.getX() + c2r;
            float c2y = curTarget.targetView.getY() + c2r;

            path.reset();//路径重置

            float dx = c2x - circle.x;
            float dy = c2y - circle.y;
            dy = -dy;//Android坐标系与数学坐标系是相反的
            double d = Math.sqrt(dx * dx + dy * dy);
            double sin = dy / d;
            double cos = dx / d;

            float r1 = circle.r;
            //画背景圆
            canvas.drawCircle(circle.x, circle.y, r1, paint);
            //画连接背景圆和局部圆的贝塞尔曲线
            path.moveTo((float)(circle.x - r1 * sin), (float)(circle.y - r1 * cos));//A点
            path.lineTo((float)(circle.x + r1 * sin), (float)(circle.y + r1 * cos));//B点
            //控制点x，y大概就是两个圆心的中间C
            path.quadTo((circle.x + c2x) / 2, (circle.y + c2y) / 2,
                    (float)(c2x + r * sin), (float)(c2y + r * cos));
            path.lineTo((float)(c2x - r * sin), (float)(c2y - r * cos));//E
            //控制点C
            path.quadTo((circle.x + c2x) / 2, (circle.y + c2y) / 2, (float)(circle.x - r1 * sin),
                    (float)(circle.y - r1 * cos));
            //描画Path,画出来的结果就是贝塞尔曲线
            canvas.drawPath(path, paint);
        }

        super.dispatchDraw(canvas);
    }

    private void printPointsPosition() {
        for (int i = 0; i < list.size(); i++) {
            RedPoint point = list.get(i);
            LoggerUtil.e("红点位置", point.tag + "  " + point.targetView.getX() + ", " + point.targetView.getY());
        }
    }

    /**
     * 设置或取消已注册view的屏蔽状态
     *
     * @param flag 是否屏蔽
     */
    private void changeInterceptionState(boolean flag) {
        for (int i = 0; i < interceptList.size(); i++) {
            ITouchEventInterceptable p = interceptList.get(i);
            p.changeInterceptState(flag);
        }
    }

    public void registerInterceptionView(ITouchEventInterceptable intercept) {
        interceptList.add(intercept);
    }

    /**
     * 被拖动的View类型
     */
    private class RedPoint {
        View targetView;
        ViewParent oriParent;
        float oriPosX = 0;
        float oriPosY = 0;

        String tag;     //标志，监听红点变量的唯一标志
        BaseAdapter adapter;    //租借红点时关联的adapter，主要用为了刷新listview
        boolean isRent = false;

        int trailColor = getColorInt();  //个性拖尾背景色

        OnTouchEventInterceptListener priorityCheckOnInterceptTouchEvent;

        boolean isIn(float x, float y) {
            //适当增大可点击区域
            float l = targetView.getX() - EXTEND_TOUCH_AREA_SIDE_LENGTH;
            float t = targetView.getY() - EXTEND_TOUCH_AREA_SIDE_LENGTH;
            float r = targetView.getX() + targetView.getWidth() + EXTEND_TOUCH_AREA_SIDE_LENGTH;
            float b = targetView.getY() + targetView.getHeight() + EXTEND_TOUCH_AREA_SIDE_LENGTH;
            return x >= l && x <= r && y >= t && y <= b;
        }

        void move(float deltaX, float deltaY) {
            targetView.setX(targetView.getX() + deltaX);
            targetView.setY(targetView.getY() + deltaY);
        }

    }

    class Circle {
        float x;
        float y;
        float r;
        public Circle(float x, float y, float r) {
            this.x = x;
            this.y = y;
            this.r = r;
        }
    }

    public static interface OnRedPointExplodeListener {
        void onExplode(String tag);

        void onBackToOriginal(String tag);
    }

    public interface OnTouchEventInterceptListener {
        boolean shouldInterceptThisTouchEvent(MotionEvent e);
    }

    public interface ITouchEventInterceptable {
        void changeInterceptState(boolean flag);
    }

}
