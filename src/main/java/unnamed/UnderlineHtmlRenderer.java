/*
 * Wraps an object's string in HTML underline tags; "ab" gives <html><u>ab</u></html>.
 */
package unnamed;

final class UnderlineHtmlRenderer implements Transformer2
{
	UnderlineHtmlRenderer(final ClickablePanel enclosed)
	{
	}

	@Override
	public final Object apply(final Object object)
	{
		return ("<html><u>" + object.toString() + "</u></html>");
	}
}
