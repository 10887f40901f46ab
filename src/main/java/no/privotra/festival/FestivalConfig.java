package no.privotra.festival;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The tabs MainActivity shows, in order.
 */
public class FestivalConfig {

	@Inject
	public FestivalConfig() {
	}

	public List<TabsTypes> getTabsList() {
		return Arrays.asList(TabsTypes.values());
	}
}
