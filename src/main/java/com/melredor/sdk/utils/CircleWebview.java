/*
 * Draws the WebView through an off-screen bitmap so its four corners can be cut before anything
 * reaches the screen. The corners follow the current scroll offset and the size from the last
 * onMeasure. The radius starts at 20 and can be changed at runtime.
 */
package com.melredor.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/*
  用 DST_OUT 模式的画笔在四个角绘制路径，把与路径重叠的内容擦除，从而得到圆角效果。
*/


public class CircleWebview extends WebView {
        /**
         * Set only in onMeasure, so draw always uses the last measured size.
         */
        private int viewWidth;
        private int viewHeight;
        private int scrollLeft;
        private int scrollTop;
        // 四个顶点圆角的半径
        private float cornerRadius = 20f;
        // 擦除四角的画笔
        private Paint clearPaint = new Paint();
        // 总内容的画笔
        private Paint bitmapPaint;

        public CircleWebview(Context context) {
            this(context, null);
        }

        public CircleWebview(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public CircleWebview(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            clearPaint.setColor(0xFFFFFFFF);
            clearPaint.setAntiAlias(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            bitmapPaint = new Paint();
            // 默认叠加模式
            bitmapPaint.setXfermode(null);
        }

        @Override
        public void draw(Canvas canvas) {
           /*
		   按滚动偏移绘制，使圆角跟随当前可见区域。
		  */
            scrollLeft = getScrollX();
            scrollTop = getScrollY();
            // The page is drawn at its scrolled position, so the bitmap spans from the origin to
            // the far edge of the visible area. Scrolled 300 down in a 1080×1920 view, the bitmap
            // is 1080×2220.
            Bitmap bitmap = Bitmap.createBitmap(scrollLeft + viewWidth, scrollTop + viewHeight, Bitmap.Config.ARGB_8888);
            Canvas myCanvas = new Canvas(bitmap);
            // Rendering goes into the bitmap rather than the screen canvas, so the corner paths
            // can clear pixels before the result is shown.
            super.draw(myCanvas);

            // Each path runs from a point on one edge, through the corner point, to a point on the
            // other edge, then back along a quarter circle. It encloses only the sliver between
            // the corner and the arc.
            Path leftTopPath = new Path();
            leftTopPath.moveTo(scrollLeft, cornerRadius);
            leftTopPath.lineTo(scrollLeft, scrollTop);
            leftTopPath.lineTo(cornerRadius, scrollTop);
            // Angles are in degrees, clockwise from the positive x axis. This arc starts at the
            // top of its oval and sweeps back 90 degrees to the left side. A radius of 20 gives a
            // 40×40 oval square.
            leftTopPath.arcTo(new RectF(scrollLeft, scrollTop, scrollLeft + cornerRadius * 2, scrollTop + cornerRadius * 2), -90, -90);
            leftTopPath.close();
            myCanvas.drawPath(leftTopPath, clearPaint);

            Path rightTopPath = new Path();
            rightTopPath.moveTo(scrollLeft + viewWidth, scrollTop + cornerRadius);
            rightTopPath.lineTo(scrollLeft + viewWidth, scrollTop);
            rightTopPath.lineTo(scrollLeft + viewWidth - cornerRadius, scrollTop);
            // The other three arcs sweep forward: top to right here, bottom to left at the lower
            // left, and right to bottom at the lower right.
            rightTopPath.arcTo(new RectF(scrollLeft + viewWidth - cornerRadius * 2, scrollTop, scrollLeft + viewWidth, scrollTop + cornerRadius * 2), -90, 90);
            rightTopPath.close();
            myCanvas.drawPath(rightTopPath, clearPaint);

            Path leftBottomPath = new Path();
            leftBottomPath.moveTo(scrollLeft, scrollTop + viewHeight - cornerRadius);
            leftBottomPath.lineTo(scrollLeft, scrollTop + viewHeight);
            leftBottomPath.lineTo(scrollLeft + cornerRadius, scrollTop + viewHeight);
            leftBottomPath.arcTo(new RectF(scrollLeft, scrollTop + viewHeight - cornerRadius * 2, scrollLeft + cornerRadius * 2,
                    scrollTop + viewHeight), 90, 90);
            leftBottomPath.close();
            myCanvas.drawPath(leftBottomPath, clearPaint);

            Path rightBottomPath = new Path();
            rightBottomPath.moveTo(scrollLeft + viewWidth - cornerRadius, scrollTop + viewHeight);
            rightBottomPath.lineTo(scrollLeft + viewWidth, scrollTop + viewHeight);
            rightBottomPath.lineTo(scrollLeft + viewWidth, scrollTop + viewHeight - cornerRadius);
            rightBottomPath.arcTo(new RectF(scrollLeft + viewWidth - cornerRadius * 2, scrollTop + viewHeight - cornerRadius * 2,
                    scrollLeft + viewWidth, scrollTop + viewHeight), 0, 90);
            rightBottomPath.close();
            myCanvas.drawPath(rightBottomPath, clearPaint);

            // The paint has no transfer mode, so the cleared corners stay transparent and whatever
            // lies behind the view shows through them.
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

            // 回收bitmap
            bitmap.recycle();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        }

        /**
         * 可以通过这个方法动态设置Webview的圆角大小
         */
        public void setRadius(float radius) {
            // The new radius is read by the next draw.
            this.cornerRadius = radius;
        }
    }
