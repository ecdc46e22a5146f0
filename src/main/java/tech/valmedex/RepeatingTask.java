/*
 * Runs a stop check on a Handler, first after delay and then every interval milliseconds, until
 * the check reports done.
 */
package tech.valmedex;

import android.os.Handler;

public class RepeatingTask
{
	public interface StopCheck
	{
		boolean isDone();
	}

	final Handler handler;
	final StopCheck condition;
	long delay;
	final Runnable ticker = new Runnable()
	{
		@Override
		public void run()
		{
			boolean done = false;
			try
			{
				// A null condition counts as done, so the ticker runs once and stops.
				done = condition == null || condition.isDone();
			}
			finally
			{
				// Rescheduling sits in finally, so a check that throws leaves done false, still
				// reposts the ticker and then lets the exception propagate. interval is read at
				// each tick.
				if (!done) handler.postDelayed(ticker, interval);
				running = !done;
			}
		}
	};

	boolean running = false;
	long interval;

	public RepeatingTask(Handler handler, StopCheck condition, long delay, long interval)
	{
		this.handler = handler;
		this.condition = condition;
		this.delay = delay;
		this.interval = interval;
	}

	public void start()
	{
		// Clearing first stops repeated start calls from leaving two tickers queued. A negative
		// delay becomes 0.
		handler.removeCallbacks(ticker);
		handler.postDelayed(ticker, delay > 0 ? delay : 0);
		running = true;
	}

	public void stop()
	{
		handler.removeCallbacks(ticker);
		running = false;
	}

	public void setDelay(long delay)
	{
		this.delay = delay;
	}

	public void setInterval(long interval)
	{
		// Takes effect at the next reschedule, whereas setDelay only matters for the next start.
		this.interval = interval;
	}
}
