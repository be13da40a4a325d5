/*
 * Spreads a text's characters evenly across the view width by putting no-break spaces (U+00A0) and
 * thin spaces (U+2009) into every gap between characters. setTextStr adds a pre-draw listener, so
 * the work is redone before each draw. Each pass measures the current text, with any padding
 * already in it, and either stops or first strips the padding and then pads the bare characters
 * again. Every path through onPreDraw returns true, so drawing is never cancelled.
 */
package com.android.project.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class AlignTextView extends TextView {
    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds another listener; none is ever removed.
     */
    public void setTextStr() {
        this.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        try {
                            if (getText().length() < 2)
                                return true;

                            final int calculateTextViewWidth = getWidth();

                            Paint p = getPaint();
                            // Both widths come from the view's own Paint. They are later truncated
                            // to whole pixels, so the computed padding is approximate.
                            float nbspWidth = p.measureText("\u00A0", 0, 1);
                            float thinSpaceWidth = p.measureText("\u2009", 0, 1);
                            int spaceWidthExtension = (int) (nbspWidth - thinSpaceWidth);//两种空格的差值


                            //1、以下逻辑判断是否全部显示正常
                            int length = getText().length();
                            StringBuilder nbspBuilder = new StringBuilder();
                            StringBuilder thinSpaceBuilder = new StringBuilder();
                            StringBuilder textBuilder = new StringBuilder();
                            for (int i = 0; i < length; i++) {
                                if (getText().charAt(i) == '\u00A0') {
                                    nbspBuilder.append(getText().charAt(i));
                                } else if (getText().charAt(i) == '\u2009') {
                                    thinSpaceBuilder.append(getText().charAt(i));
                                }else{
                                    textBuilder.append(getText().charAt(i));
                                }
                            }
                            // Padding is counted at each space's own width plus the bare
                            // characters measured together, giving the width as currently laid
                            // out.
                            float textWidth = nbspBuilder.length() * nbspWidth+thinSpaceBuilder.length() * thinSpaceWidth+p.measureText(textBuilder.toString(), 0, textBuilder.length());
                            if (textWidth > calculateTextViewWidth) {//文字宽度超出，去掉空格后重新排列
                                setText(textBuilder.toString());
                            } else if (textWidth == calculateTextViewWidth) {
                                return true;
                            } else if (calculateTextViewWidth - textWidth > (textBuilder.length() - 1) * spaceWidthExtension){//文字显示正常，但批量添加一种空格后可能多出来的空格数也够
                                if(thinSpaceBuilder.length()!=0){
                                    setText(textBuilder.toString());
                                }else{
                                    if(!(calculateTextViewWidth - textWidth > (textBuilder.length() - 1) * thinSpaceWidth)){
                                        return true;
                                    }
                                    setText(textBuilder.toString());
                                }
                            }else {//文字显示正常，但批量添加一种空格后可能多出来的空格数不够
                                return true;
                            }


                            //2、批量替换
                            int needAlignLength = getText().length();
                            // Step 2 is only reached after step 1 has reset the text to bare
                            // characters, so this measures the unpadded width.
                            int restWidth = calculateTextViewWidth - (int)p.measureText(getText().toString(), 0, getText().length());
                            if (restWidth < 0) {
                                return true;
                            }
                            // Per-gap padding, for example width 300 with five characters
                            // measuring 200 gives 100 / 4 = 25.
                            int fixNumber = restWidth / (needAlignLength - 1);
                            int thinSpaceCount = fixNumber / ((int) thinSpaceWidth);
                            int nbspCount = 0;
                            if(spaceWidthExtension!=0){
                                // With a thin space of 4 and a no-break space of 7 (difference 3),
                                // a gap of 27 gives 6 thin spaces and (27 % 4) / 3 = 1 no-break
                                // space. After the swap below this becomes 5 thin spaces and 1
                                // no-break space, which totals 27.
                                nbspCount = (fixNumber % ((int) thinSpaceWidth)) / spaceWidthExtension;
                            }
                            // Each no-break space replaces one thin space, adding the width
                            // difference. When too few thin spaces remain, all of them become
                            // no-break spaces instead.
                            if(thinSpaceCount > nbspCount){
                                thinSpaceCount-=nbspCount;
                            }else{
                                nbspCount = thinSpaceCount;
                                thinSpaceCount = 0;
                            }
                            StringBuilder trimmedStrBuilderfinal = new StringBuilder();
                            for (int j = 0; j < needAlignLength; j++) {
                                trimmedStrBuilderfinal.append(getText().charAt(j));
                                // The last character gets no padding after it, so the text ends
                                // flush with the right edge.
                                if (j == needAlignLength - 1) {
                                    break;
                                }

                                for(int k = 0;k<nbspCount;k++){
                                    trimmedStrBuilderfinal.append("\u00A0");
                                }
                                for (int l = 0; l < thinSpaceCount; l++) {
                                    trimmedStrBuilderfinal.append("\u2009");
                                }



                            }

                            setText(trimmedStrBuilderfinal.toString());
                        } catch (Exception e) {

                        }
                        return true;
                    }
                });
    }
}
