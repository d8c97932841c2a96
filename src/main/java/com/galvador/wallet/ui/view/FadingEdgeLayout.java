/*
 * Masks its children with alpha gradients so their drawn content fades out toward whichever of the
 * four edges are enabled. Edge flags and lengths come from layout attributes. Length, size and
 * padding changes only set bits in dirtyFlags, and dispatchDraw rebuilds the matching edge
 * rectangles and gradient shaders on the next draw. It then draws the children into an offscreen
 * layer and paints each enabled edge's rectangle over them with a DST_IN paint, which scales the
 * children's alpha by the gradient's alpha.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import com.galvador.wallet.R;


/**
 * A {@link FrameLayout} that fades its content out towards the enabled edges.
 */
public class FadingEdgeLayout extends FrameLayout {

  /**
   * Under DST_IN only the alpha matters: content is hidden where the gradient is transparent and
   * kept where it is opaque. fadeInColors starts transparent, so the top and left gradients hide
   * content at their outer edge; fadeOutColors ends transparent, so the bottom and right gradients
   * do the same.
   */
  private static final int[] fadeInColors = new int[]{0x00000000, 0xFF000000};
  private static final int[] fadeOutColors = new int[]{0xFF000000, 0x00000000};

  private boolean topEnabled;
  private boolean bottomEnabled;
  private boolean leftEnabled;
  private boolean rightEnabled;

  private int topLength;
  private int bottomLength;
  private int leftLength;
  private int rightLength;

  private Paint topPaint;
  private Paint bottomPaint;
  private Paint leftPaint;
  private Paint rightPaint;

  private Rect topRect;
  private Rect bottomRect;
  private Rect leftRect;
  private Rect rightRect;

  // Bits 1, 2, 4 and 8 mark the top, bottom, left and right shaders as needing a rebuild.
  private int dirtyFlags;

  public FadingEdgeLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs, 0);
  }

  /**
   * Without attributes every edge stays disabled, so dispatchDraw draws the children unmasked. The
   * lengths still default to 80dp so that setFadingEdgeLengths has a baseline to compare against.
   */
  private void initAttributes(@Nullable AttributeSet attrs, int defStyle) {
    // 80dp converted to pixels for the current display; at a density of 2.0 this gives 160 px.
    int len = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());

    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FadingEdgeLayout, defStyle, 0);
      // The attribute is a bit set: a value of 5 (1 | 4) enables the top and left edges and leaves
      // bottom and right off.
      int fadingEdges = a.getInt(0, 0);
      topEnabled = (fadingEdges & 1) == 1;
      bottomEnabled = (fadingEdges & 2) == 2;
      leftEnabled = (fadingEdges & 4) == 4;
      rightEnabled = (fadingEdges & 8) == 8;

      topLength = a.getDimensionPixelSize(4, len);
      bottomLength = a.getDimensionPixelSize(1, len);
      leftLength = a.getDimensionPixelSize(2, len);
      rightLength = a.getDimensionPixelSize(3, len);

      // Only enabled edges with a positive length are marked, so the first draw builds just those
      // shaders.
      if (topEnabled && topLength > 0) {
        dirtyFlags |= 1;
      }
      if (leftEnabled && leftLength > 0) {
        dirtyFlags |= 4;
      }
      if (bottomEnabled && bottomLength > 0) {
        dirtyFlags |= 2;
      }
      if (rightEnabled && rightLength > 0) {
        dirtyFlags |= 8;
      }

      a.recycle();
    } else {
      topLength = len;
      leftLength = len;
      bottomLength = len;
      rightLength = len;
    }

    // A single mode object is shared by all four paints; each paint keeps its own shader.
    PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    topPaint.setXfermode(xfermode);

    bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    bottomPaint.setXfermode(xfermode);

    leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    leftPaint.setXfermode(xfermode);

    rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    rightPaint.setXfermode(xfermode);

    topRect = new Rect();
    leftRect = new Rect();
    bottomRect = new Rect();
    rightRect = new Rect();
  }

  /**
   * The band spans the content width and sits against the bottom padding, clamped to the content
   * height. With height 200, top and bottom padding 10 and bottomLength 80, contentHeight is 180,
   * top is 10 + 180 - 80 = 110 and bottom is 190; with bottomLength 240 the band covers the whole
   * 10..190.
   */
  private void updateBottomShader() {
    int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    int boundedLength = Math.min(bottomLength, contentHeight);

    final int left = getPaddingLeft();
    final int top = getPaddingTop() + contentHeight - boundedLength;
    final int right = getWidth() - getPaddingRight();
    final int bottom = top + boundedLength;

    bottomRect.set(left, top, right, bottom);

    // The gradient is vertical (same x at both ends): opaque at the band's top and transparent at
    // the content's bottom edge.
    LinearGradient shader = new LinearGradient(left, top, left, top + boundedLength, fadeOutColors, null,
        Shader.TileMode.CLAMP);
    bottomPaint.setShader(shader);
  }

  /**
   * The band is anchored at the left padding and is at most contentWidth wide. The gradient runs
   * horizontally from transparent at the outer edge to opaque inward.
   */
  private void updateLeftShader() {
    int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    int boundedLength = Math.min(leftLength, contentWidth);

    final int left = getPaddingLeft();
    final int top = getPaddingTop();
    final int right = left + boundedLength;
    final int bottom = getHeight() - getPaddingBottom();

    leftRect.set(left, top, right, bottom);

    LinearGradient shader = new LinearGradient(left, top, right, top, fadeInColors, null,
        Shader.TileMode.CLAMP);
    leftPaint.setShader(shader);
  }

  /**
   * With width 300, no padding and rightLength 80, the band's left is 0 + 300 - 80 = 220 and its
   * right is 300; the gradient goes from opaque at 220 to transparent at 300.
   */
  private void updateRightShader() {
    int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    int boundedLength = Math.min(rightLength, contentWidth);

    final int left = getPaddingLeft() + contentWidth - boundedLength;
    final int top = getPaddingTop();
    final int right = left + boundedLength;
    final int bottom = getHeight() - getPaddingBottom();

    rightRect.set(left, top, right, bottom);

    LinearGradient shader = new LinearGradient(left, top, right, top, fadeOutColors, null,
        Shader.TileMode.CLAMP);
    rightPaint.setShader(shader);
  }

  /**
   * The band starts at the top padding and extends boundedLength down, never past the content
   * height.
   */
  private void updateTopShader() {
    int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    int boundedLength = Math.min(topLength, contentHeight);

    final int left = getPaddingLeft();
    final int top = getPaddingTop();
    final int right = getWidth() - getPaddingRight();
    final int bottom = top + boundedLength;

    topRect.set(left, top, right, bottom);

    LinearGradient shader = new LinearGradient(left, top, left, bottom, fadeInColors, null,
        Shader.TileMode.CLAMP);
    topPaint.setShader(shader);
  }

  /**
   * Shaders are rebuilt here, not when a value changes, because getWidth and getHeight only hold
   * real sizes once the view has been laid out.
   */
  @Override
  protected void dispatchDraw(Canvas canvas) {
    final int width = getWidth();
    final int height = getHeight();
    final boolean fadingEdgeEnabled = topEnabled || bottomEnabled || leftEnabled || rightEnabled;

    // A view that is gone, has zero size or has no enabled edge is drawn normally, with no
    // offscreen layer.
    if (getVisibility() == android.view.View.GONE || width == 0 || height == 0 || !fadingEdgeEnabled) {
      super.dispatchDraw(canvas);
      return;
    }

    // Each bit is cleared before its shader is rebuilt, so a later change that sets it again is
    // picked up on the next draw.
    if ((dirtyFlags & 1) == 1) {
      dirtyFlags &= ~1;
      updateTopShader();
    }

    if ((dirtyFlags & 4) == 4) {
      dirtyFlags &= ~4;
      updateLeftShader();
    }

    if ((dirtyFlags & 2) == 2) {
      dirtyFlags &= ~2;
      updateBottomShader();
    }

    if ((dirtyFlags & 8) == 8) {
      dirtyFlags &= ~8;
      updateRightShader();
    }

    // The offscreen layer makes DST_IN act only on this view's children; without it the masks
    // would also erase whatever was already drawn behind the view.
    int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
    super.dispatchDraw(canvas);
    // The masks are drawn after the children because DST_IN needs their pixels already in the
    // layer. An edge with a zero or negative length is skipped even when it is enabled.
    if (this.topEnabled && topLength > 0) {
      canvas.drawRect(topRect, this.topPaint);
    }
    if (this.bottomEnabled && bottomLength > 0) {
      canvas.drawRect(bottomRect, this.bottomPaint);
    }
    if (this.leftEnabled && leftLength > 0) {
      canvas.drawRect(leftRect, this.leftPaint);
    }
    if (this.rightEnabled && rightLength > 0) {
      canvas.drawRect(rightRect, this.rightPaint);
    }
    // Restoring to sc composites the masked layer back onto the canvas. This is done only when sc
    // is still a level on the save stack.
    if (sc > 0 && sc <= canvas.getSaveCount()) {
      canvas.restoreToCount(sc);
    }
  }

  /**
   * Updates fading edge lengths with top, left, bottom and right dimensions in pixels.
   */
  public void setFadingEdgeLengths(int topLength, int leftLength, int bottomLength, int rightLength) {
    // Only edges whose length actually changed are marked. Lengths are in pixels and are stored
    // even for disabled edges.
    if (this.topLength != topLength) {
      this.topLength = topLength;
      dirtyFlags |= 1;
    }

    if (this.leftLength != leftLength) {
      this.leftLength = leftLength;
      dirtyFlags |= 4;
    }

    if (this.bottomLength != bottomLength) {
      this.bottomLength = bottomLength;
      dirtyFlags |= 2;
    }

    if (this.rightLength != rightLength) {
      this.rightLength = rightLength;
      dirtyFlags |= 8;
    }

    // Bits left over from earlier changes that have not been drawn yet also trigger the
    // invalidate.
    if (dirtyFlags != 0) {
      invalidate();
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // A width change marks the left and right bands and a height change the top and bottom ones;
    // the rebuild waits for the next dispatchDraw.
    if (w != oldw) {
      dirtyFlags |= 4;
      dirtyFlags |= 8;
    }
    if (h != oldh) {
      dirtyFlags |= 1;
      dirtyFlags |= 2;
    }
  }

  @Override
  public void setPadding(int left, int top, int right, int bottom) {
    // The old padding is compared before super.setPadding replaces it; afterwards the getters
    // would already return the new values.
    if (getPaddingLeft() != left) {
      dirtyFlags |= 4;
    }
    if (getPaddingTop() != top) {
      dirtyFlags |= 1;
    }
    if (getPaddingRight() != right) {
      dirtyFlags |= 8;
    }
    if (getPaddingBottom() != bottom) {
      dirtyFlags |= 2;
    }

    super.setPadding(left, top, right, bottom);
  }
}
