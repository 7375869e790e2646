/*
 * Holds text styling read from a style resource and applies it to a TextPaint: colour, shadow,
 * size, letter spacing and typeface, faking any bold or italic the typeface lacks. The typeface
 * comes from a font resource when one can be loaded, otherwise from a family name or a generic
 * family. updatePaint calls applyFont, which either uses a font obtained at once or draws the
 * fallback now and requests the font, reapplying it through PaintFontCallback when it arrives.
 * typeface and fontLoaded are shared state: once fontLoaded is true, fetchTypeface and requestFont
 * reuse the stored typeface.
 */
package app.textappearance;

import E.p_2;

import render.AppActions;

import callback.FontResultCallback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance {
   public float textSize;
   public ColorStateList textColor;
   public Typeface typeface;
   public final int textStyle;
   public final int fontResId;
   public final String fontFamilyName;
   public final int typefaceIndex;
   public final boolean hasLetterSpacing;
   public final float letterSpacing;
   public final float shadowRadius;
   public final float shadowDx;
   public final float shadowDy;
   public final ColorStateList shadowColor;
   public boolean fontLoaded = false;

   public TextAppearance(Context context, int styleResId) {
      TypedArray attributes = context.obtainStyledAttributes(styleResId, J0.a_2.E);
      this.textSize = attributes.getDimension(0, 0.0F);
      this.textColor = a.a_2.C(context, attributes, 3);
      a.a_2.C(context, attributes, 4);
      a.a_2.C(context, attributes, 5);
      this.textStyle = attributes.getInt(2, 0);
      // Defaults to 1, which applyFallbackTypeface maps to sans-serif when no family name is set.
      this.typefaceIndex = attributes.getInt(1, 1);
      // Index 12 is preferred when present, otherwise 10; the resource id and the family string
      // both come from the chosen index.
      int fontFamilyIndex = attributes.hasValue(12) ? 12 : 10;
      this.fontResId = attributes.getResourceId(fontFamilyIndex, 0);
      this.fontFamilyName = attributes.getString(fontFamilyIndex);
      attributes.getBoolean(14, false);
      this.shadowColor = a.a_2.C(context, attributes, 6);
      this.shadowDx = attributes.getFloat(7, 0.0F);
      this.shadowDy = attributes.getFloat(8, 0.0F);
      this.shadowRadius = attributes.getFloat(9, 0.0F);
      attributes.recycle();
      attributes = context.obtainStyledAttributes(styleResId, J0.a_2.t);
      // Letter spacing is applied only when the style sets it, so otherwise the paint keeps its
      // own value.
      this.hasLetterSpacing = attributes.hasValue(0);
      this.letterSpacing = attributes.getFloat(0, 0.0F);
      attributes.recycle();
   }

   public final void updatePaint(Context context, TextPaint paint, FontResultCallback callback) {
      this.applyFont(context, paint, callback);
      int color;
      if (this.textColor != null) {
         // The colour is chosen for the paint's drawableState, falling back to the list's default
         // colour when no state matches.
         color = this.textColor.getColorForState(paint.drawableState, this.textColor.getDefaultColor());
      } else {
         color = -16777216;
      }

      paint.setColor(color);
      float radius;
      float dx;
      float dy;
      if (this.shadowColor != null) {
         color = this.shadowColor.getColorForState(paint.drawableState, this.shadowColor.getDefaultColor());
      } else {
         // Without a shadow colour the layer gets colour 0, while the radius and offsets are still
         // applied.
         color = 0;
      }

      radius = this.shadowRadius;
      dx = this.shadowDx;
      dy = this.shadowDy;
      paint.setShadowLayer(radius, dx, dy, color);

   }

   public final void applyFont(Context context, TextPaint paint, FontResultCallback callback) {
      // If a font is obtained now it is used directly; otherwise the fallback is drawn at once and
      // the requested font replaces it later.
      if (this.hasFontResource(context)) {
         this.applyTypefaceToPaint(context, paint, this.fetchTypeface(context));
      } else {
         this.applyFallbackTypeface();
         this.applyTypefaceToPaint(context, paint, this.typeface);
         this.requestFont(context, new PaintFontCallback(this, context, paint, callback));
      }

   }

   public final void applyTypefaceToPaint(Context context, TextPaint paint, Typeface typeface) {
      // AppActions.adjustTypeface may return a replacement for the current configuration; a null
      // result keeps the given typeface.
      Typeface adjusted = AppActions.adjustTypeface(context.getResources().getConfiguration(), typeface);
      if (adjusted != null) {
         typeface = adjusted;
      }

      paint.setTypeface(typeface);
      // Fake the styles the typeface itself does not provide.
      int missingStyle = this.textStyle & ~typeface.getStyle();
      boolean fakeBold;
      if ((missingStyle & 1) != 0) {
         fakeBold = true;
      } else {
         fakeBold = false;
      }

      paint.setFakeBoldText(fakeBold);
      float skew;
      if ((missingStyle & 2) != 0) {
         skew = -0.25F;
      } else {
         skew = 0.0F;
      }

      paint.setTextSkewX(skew);
      paint.setTextSize(this.textSize);
      if (this.hasLetterSpacing) {
         paint.setLetterSpacing(this.letterSpacing);
      }

   }

   public final boolean hasFontResource(Context context) {
      Typeface typeface = null;
      // True only for a nonzero fontResId in an unrestricted context where the p_2.c call returns
      // a typeface; that typeface itself is dropped.
      if (this.fontResId != 0) {
         ThreadLocal threadLocal = p_2.a;
         if (!context.isRestricted()) {
            typeface = p_2.c(context, this.fontResId, new TypedValue(), 0, null, false, true);
         }
      }

      return typeface != null;
   }

   public final Typeface fetchTypeface(Context context) {
      if (this.fontLoaded) {
         return this.typeface;
      } else {
         if (!context.isRestricted()) {
            try {
               // Missing or unsupported fonts are ignored silently and other errors are only
               // logged. Either way, the fallback below fills in a null typeface.
               this.typeface = p_2.b(context, this.fontResId);
               if (this.typeface != null) {
                  this.typeface = Typeface.create(this.typeface, this.textStyle);
               }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            } catch (Exception e) {
               Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
         }

         this.applyFallbackTypeface();
         this.fontLoaded = true;
         return this.typeface;
      }
   }

   public final void requestFont(Context context, FontResultCallback callback) {
      if (this.hasFontResource(context)) {
         this.fetchTypeface(context);
      } else {
         this.applyFallbackTypeface();
      }

      // With no font resource there is nothing to wait for, so the callback fires immediately with
      // immediate true.
      if (this.fontResId == 0) {
         this.fontLoaded = true;
      }

      if (this.fontLoaded) {
         callback.onFontRetrieved(this.typeface, true);
      } else {
         try {
            E.b_2 fontCallback = new StyledFontCallback(this, callback);
            ThreadLocal threadLocal = p_2.a;
            // In a restricted context no request is made; -4 is passed to the callback's a method
            // instead.
            if (context.isRestricted()) {
               fontCallback.a(-4);
               return;
            }
            p_2.c(context, this.fontResId, new TypedValue(), 0, fontCallback, false, false);
         } catch (Resources.NotFoundException e) {
            // Both failure paths mark the font as loaded so it is not requested again, and they
            // report reason 1 or -3.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(1);
         } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
         }

      }
   }

   public final void applyFallbackTypeface() {
      // The order is: the stored typeface, then the family name, then a generic family picked by
      // typefaceIndex, each styled with textStyle.
      if (this.typeface == null && this.fontFamilyName != null) {
         this.typeface = Typeface.create(this.fontFamilyName, this.textStyle);
      }

      if (this.typeface == null) {
         switch(this.typefaceIndex) {
         case 1:
            this.typeface = Typeface.SANS_SERIF;
            break;
         case 2:
            this.typeface = Typeface.SERIF;
            break;
         case 3:
            this.typeface = Typeface.MONOSPACE;
            break;
         default:
            this.typeface = Typeface.DEFAULT;
         }
         this.typeface = Typeface.create(this.typeface, this.textStyle);
      }
   }
}
