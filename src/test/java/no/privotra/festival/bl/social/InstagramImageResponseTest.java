/*
 * Parses Instagram page JSON into items and a paging cursor, keeping only items that have both an
 * id and images.
 */
package no.privotra.festival.bl.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.privotra.festival.bl.exception.ParsingException;

@RunWith(RobolectricTestRunner.class)
public class InstagramImageResponseTest {

	@Test
	public void itemsWithoutIdOrImagesAreLeftOutAndAMissingCursorEndsPaging() {
		InstagramImageResponse response = InstagramImageResponse.fromJson("{\"data\": ["
				+ "{\"id\": \"a\", \"images\": {}, \"caption\": null, \"user\": {\"full_name\": \"\", \"username\": \"ann\"}},"
				+ "{\"images\": {}}, {\"id\": \"c\"}]}");
		assertEquals(1, response.items.length);
		// With an empty full_name, the user comes from username.
		assertEquals("ann", response.items[0].user);
		assertNull(response.items[0].caption);
		// A page without next_max_id gives an empty maxTagId, not null.
		assertEquals("", response.maxTagId);
	}

	@Test(expected = ParsingException.class)
	public void aPageWithoutDataFailsToParse() {
		// A cursor with no data array is a ParsingException, not an empty page.
		InstagramImageResponse.fromJson("{\"next_max_id\": \"x\"}");
	}
}
