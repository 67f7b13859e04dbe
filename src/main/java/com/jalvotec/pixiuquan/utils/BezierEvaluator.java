/*
 * Computes points on a cubic Bézier curve for a property animator, from the start value to the end
 * value, shaped by the two control points given to the constructor.
 */
package com.jalvotec.pixiuquan.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;
	/* 公式是三阶贝塞尔曲线，pointF1、pointF2 为控制点 */
    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }
    @Override
    public PointF evaluate(float time, PointF startPoint, PointF endPoint) {
        PointF p=new PointF();
        // The weights (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3 sum to 1. At t = 0.5 they are 1/8,
        // 3/8, 3/8 and 1/8, and t = 0 or t = 1 gives the start or end point exactly.
        p.x=startPoint.x * (1 - time) * (1 - time) * (1 - time) + 3 * pointF1.x * time * (1 - time)*(1 - time) + 3 * pointF2.x * time * time * (1 - time) + endPoint.x * time * time * time;
        p.y=startPoint.y * (1 - time) * (1 - time) * (1 - time) + 3 * pointF1.y * time * (1 - time)*(1 - time) + 3 * pointF2.y * time * time * (1 - time) + endPoint.y * time * time * time;

        return p;
    }

}
