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
                            float spaceWidth2 = p.measureText("\u00A0", 0, 1);
                            float spaceWidth = p.measureText("\u2009", 0, 1);
                            int spaceWidthExtension = (int) (spaceWidth2 - spaceWidth);//两种空格的差值


                            //1、以下逻辑判断是否全部显示正常
                            int length = getText().length();
                            StringBuilder trimmedStr2Builder = new StringBuilder();
                            StringBuilder trimmedStrBuilder = new StringBuilder();
                            StringBuilder trimmedStr3Builder = new StringBuilder();
                            for (int i = 0; i < length; i++) {
                                if (getText().charAt(i) == '\u00A0') {
                                    trimmedStr2Builder.append(getText().charAt(i));
                                } else if (getText().charAt(i) == '\u2009') {
                                    trimmedStrBuilder.append(getText().charAt(i));
                                }else{
                                    trimmedStr3Builder.append(getText().charAt(i));
                                }
                            }
                            float length2 = trimmedStr2Builder.length() * spaceWidth2+trimmedStrBuilder.length() * spaceWidth+p.measureText(trimmedStr3Builder.toString(), 0, trimmedStr3Builder.length());
                            if (length2 > calculateTextViewWidth) {//文字宽度超出，去掉空格后重新排列
                                setText(trimmedStr3Builder.toString());
                            } else if (length2 == calculateTextViewWidth) {
                                return true;
                            } else if (calculateTextViewWidth - length2 > (trimmedStr3Builder.length() - 1) * spaceWidthExtension){//文字显示正常，但批量添加一种空格后可能多出来的空格数也够
                                if(trimmedStrBuilder.length()!=0){
                                    setText(trimmedStr3Builder.toString());
                                }else{
                                    if(!(calculateTextViewWidth - length2 > (trimmedStr3Builder.length() - 1) * spaceWidth)){
                                        return true;
                                    }
                                    setText(trimmedStr3Builder.toString());
                                }
                            }else {//文字显示正常，但批量添加一种空格后可能多出来的空格数不够
                                return true;
                            }


                            //2、批量替换
                            int needAlignLength = getText().length();
                            int restWidth = calculateTextViewWidth - (int)p.measureText(getText().toString(), 0, getText().length());
                            if (restWidth < 0) {
                                return true;
                            }
                            int fixNumber = restWidth / (needAlignLength - 1);
                            int spaceCount = fixNumber / ((int) spaceWidth);
                            int spaceCount2 = 0;
                            if(spaceWidthExtension!=0){
                                spaceCount2 = (fixNumber % ((int) spaceWidth)) / spaceWidthExtension;
                            }
                            if(spaceCount > spaceCount2){
                                spaceCount-=spaceCount2;
                            }else{
                                spaceCount2 = spaceCount;
                                spaceCount = 0;
                            }
                            StringBuilder trimmedStrBuilderfinal = new StringBuilder();
                            for (int j = 0; j < needAlignLength; j++) {
                                trimmedStrBuilderfinal.append(getText().charAt(j));
                                if (j == needAlignLength - 1) {
                                    break;
                                }

                                for(int k = 0;k<spaceCount2;k++){
                                    trimmedStrBuilderfinal.append("\u00A0");
                                }
                                for (int l = 0; l < spaceCount; l++) {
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
