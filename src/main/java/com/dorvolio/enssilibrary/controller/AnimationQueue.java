/*
 * Keeps at most one tracked AnimatorSet per View and can start a replacing set from where the
 * interrupted one stopped. startAnimationReq finds the view's current node, samples its first
 * child's play time, cancels it via stopAnimationReq, then registers the new node and passes the
 * sample to dealSmoothLink. The listener added to each set removes its node from the shared list
 * on end or cancel. The set is registered and adjusted here, but start() is never called on it.
 */
package com.dorvolio.enssilibrary.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public class AnimationQueue
{

    /**
     * A request with this uid is never smoothed, and a view with no prior node counts as having
     * it.
     */
    private static final long NONE_UID = -1;
    private ArrayList<AnimatorSetNode> animationSetArrayList = new ArrayList<AnimatorSetNode>();
    private boolean isSmoothWhenInterruptByAnotherAnim = false;

    /**
     * 控制动画插值平滑
     * @param smoothWhenInterruptByAnotherAnim  true，多个动画trace一个动画时，发生平滑衔接
     */
    public void setSmoothWhenInterruptByAnotherAnim(boolean smoothWhenInterruptByAnotherAnim)
    {
        isSmoothWhenInterruptByAnotherAnim = smoothWhenInterruptByAnotherAnim;
    }


    /**
     * 请求一个播放
     * 一个控件只允许一个animationSet播放，如果正在播放先取消
     *
     * @param animatorSet
     * @param bindView
     */
    public void startAnimationReq(AnimatorSet animatorSet,View bindView)
    {
        startAnimationReq(animatorSet,bindView,NONE_UID);
    }



    /**
     * 请求一个播放
     * 一个控件只允许一个animationSet播放，如果正在播放先取消
     *
     * @param animatorSet
     * @param bindView
     * @param animUid   动画身份,当uid相同时，才会让动画平滑过渡
     */
    public void startAnimationReq(AnimatorSet animatorSet,View bindView,long animUid)
    {
        // These defaults apply when the view has nothing running: a play time of 0 and 100% done
        // both make dealSmoothLink return without changes.
        long currentPlayTime = 0;
        float currentDonePercent = 1.0f;
        //check if has animation running
        final AnimatorSetNode node = checkHasAnimationRun(bindView);
        if (node != null)
        {
            // Only the first child animation is sampled. A ValueAnimator at 250 ms of a 1000 ms
            // duration gives currentPlayTime 250 and currentDonePercent 0.25, and other animator
            // types leave the defaults in place.
            Animator animator = node.animatorSet.getChildAnimations().get(0);
            if (animator instanceof ValueAnimator)
            {
                currentPlayTime = ((ValueAnimator) animator).getCurrentPlayTime();
                currentDonePercent = (float) currentPlayTime / animator.getDuration();
            }
            // The old set is cancelled before the new node is added, so the loop in
            // stopAnimationReq cannot reach the new node.
            stopAnimationReq(bindView);
        }

        final AnimatorSetNode animatorSetNode = new AnimatorSetNode();
        animatorSetNode.animatorSet = animatorSet;
        animatorSetNode.bindView = bindView;
        animatorSetNode.uid = animUid;
        // Listeners already on the incoming set are copied before the queue adds its own, so
        // outerListener never contains the queue's listener.
        if (animatorSet.getListeners() != null)
        {
            animatorSetNode.outerListener.addAll(animatorSet.getListeners());
        }

        animationSetArrayList.add(animatorSetNode);
        long oldAnimUid = node == null ? NONE_UID : node.uid;
        dealSmoothLink(animatorSet,oldAnimUid,animUid,currentDonePercent,currentPlayTime);

        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            { }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Removing the node on both end and cancel keeps checkHasAnimationRun from finding
                // a set that has stopped.
                animationSetArrayList.remove(animatorSetNode);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                animationSetArrayList.remove(animatorSetNode);
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {}
        });
    }

    /**
     * 在动画trace到新动画时，自动计算新动画的起始点，使其平滑衔接
     * @param incomingAnim
     * @param oldAnimUid
     * @param incomingAnimUid
     * @param recordPercent
     * @param currentPlayTime
     */
    private void dealSmoothLink(AnimatorSet incomingAnim,long oldAnimUid,long incomingAnimUid
                                ,float recordPercent,long currentPlayTime)
    {
        //only handle :   enabled AND specified id  AND not complete AND same id
        if (!isSmoothWhenInterruptByAnotherAnim || incomingAnimUid  == NONE_UID || recordPercent >= 0.95f || currentPlayTime  == 0 || oldAnimUid != incomingAnimUid)
        {
            return ;
        }
        // The new first child starts at its duration minus the old play time, so an old play time
        // of 250 ms with a new duration of 1000 ms starts it at 750 ms. This is reached only when
        // smoothing is enabled, the new uid is set and equals the old one, and the old child was
        // past 0 ms but under 95% done.
        ValueAnimator animator = (ValueAnimator) incomingAnim.getChildAnimations().get(0);
        animator.setCurrentPlayTime(animator.getDuration() - currentPlayTime);

    }

    /**
     * 停止一个animationSet播放
     */
    public void stopAnimationReq(View bindView)
    {
        for (int i = 0; i < animationSetArrayList.size(); i++)
        {
            AnimatorSetNode animatorSetNode = animationSetArrayList.get(i);
            if (animatorSetNode.bindView == bindView)
            {
                animatorSetNode.animatorSet.cancel();
            }
        }
    }


    /**
     * Returns the first node whose view is the same object as bindView (compared with ==), or null
     * when the view has none.
     */
    private AnimatorSetNode checkHasAnimationRun(View bindView)
    {
        for (int i = 0; i < animationSetArrayList.size(); i++)
        {
            AnimatorSetNode animatorSetNode = animationSetArrayList.get(i);
            if (animatorSetNode.bindView == bindView)
            {
                return animatorSetNode;
            }
        }
        return null;
    }


    private class AnimatorSetNode
    {
        AnimatorSet animatorSet;
        View bindView;
        ArrayList<Animator.AnimatorListener> outerListener = new ArrayList<Animator.AnimatorListener>();
        long uid ;
        float donePercent ;
    }

    /**
     * Forwards an end event to each listener in outerListener in list order. The three other
     * Internal methods forward start, cancel and repeat the same way.
     */
    private void onAnimationEndInternal(AnimatorSetNode node, Animator animation)
    {
        if (node.outerListener == null)
        {
            return;
        }
        for (int i = 0; i < node.outerListener.size(); i++)
        {
            node.outerListener.get(i).onAnimationEnd(animation);
        }

    }

    private void onAnimationCancelInternal(AnimatorSetNode node, Animator animation)
    {
        if (node.outerListener == null)
        {
            return;
        }
        for (int i = 0; i < node.outerListener.size(); i++)
        {
            node.outerListener.get(i).onAnimationCancel(animation);
        }
    }

    private void onAnimationStartInternal(AnimatorSetNode node, Animator animation)
    {
        if (node.outerListener == null)
        {
            return;
        }
        for (int i = 0; i < node.outerListener.size(); i++)
        {
            node.outerListener.get(i).onAnimationStart(animation);
        }
    }

    private void onAnimationRepeatInternal(AnimatorSetNode node, Animator animation)
    {
        if (node.outerListener == null)
        {
            return;
        }
        for (int i = 0; i < node.outerListener.size(); i++)
        {
            node.outerListener.get(i).onAnimationRepeat(animation);
        }

    }


}
