/*
 * Wraps another font callback so that a font arriving later is first applied to one TextPaint
 * through its TextAppearance and then reported onward. Failures pass straight through.
 * TextAppearance.applyFont creates it when the font is not ready at once.
 */
package app.textappearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import callback.FontResultCallback;

public final class PaintFontCallback extends FontResultCallback {
   public final FontResultCallback callback;
   public final Context context;
   public final TextAppearance appearance;
   public final TextPaint paint;

   public PaintFontCallback(TextAppearance appearance, Context context, TextPaint paint, FontResultCallback callback) {
      this.appearance = appearance;
      this.context = context;
      this.paint = paint;
      this.callback = callback;
   }

   @Override
   public final void onFontRetrievalFailed(int reason) {
      this.callback.onFontRetrievalFailed(reason);
   }

   @Override
   public final void onFontRetrieved(Typeface typeface, boolean immediate) {
      // Applying before forwarding means the paint already holds the new typeface when the wrapped
      // callback runs.
      this.appearance.applyTypefaceToPaint(this.context, this.paint, typeface);
      this.callback.onFontRetrieved(typeface, immediate);
   }
}
