/*
 * Maps a point in time to the index stored for the first later timestamp, or 0 when there is none.
 */
package no.privotra.festival.ui.event;

import java.util.Calendar;
import java.util.LinkedHashMap;

public class CalendarToIndex
{
	private final LinkedHashMap<Long, Integer> map;

	public CalendarToIndex(LinkedHashMap<Long, Integer> map)
	{
		this.map = map;
	}

	public int indexForDate(Calendar calendar)
	{
		if (map.size() == 0)
		{
			return 0;
		}

		Long result = null;

		// Keys are checked in insertion order, so the first later key wins.
		for (Long time : map.keySet())
		{
			Calendar timeCalendar = Calendar.getInstance();
			timeCalendar.setTimeInMillis(time);

			if (calendar.before(timeCalendar))
			{
				result = time;
				break;
			}
		}

		if (result == null)
		{
			return 0;
		}

		return map.get(result);
	}
}
