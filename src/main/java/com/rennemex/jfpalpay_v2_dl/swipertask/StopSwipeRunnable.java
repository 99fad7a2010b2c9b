/*
 * Stops the swipe and then disconnects on a worker thread; it does nothing when there is no
 * adapter and swallows any exception either call throws.
 */
package com.rennemex.jfpalpay_v2_dl.swipertask;

class StopSwipeRunnable
  implements Runnable
{
  final CardSwipeTask swipeTask;

  StopSwipeRunnable(CardSwipeTask swipeTask) {
    this.swipeTask = swipeTask;
  }
  
  @Override
  public void run()
  {
    try
    {
      if (swipeTask.adapter != null)
      {
        swipeTask.adapter.stopSwipe();
        swipeTask.adapter.disconnectSwipe();
      }
      return;
    }
    catch (Exception ignore) {}
  }
}
