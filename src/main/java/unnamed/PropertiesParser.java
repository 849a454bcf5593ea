/*
 * Reads one JSON object of text style properties into a TextStyle2. Each key is matched against
 * KEYS by position, and its value is read into a local that starts at a default. Unknown keys are
 * skipped, so any key that is missing keeps its default.
 */
package unnamed;

public final class PropertiesParser implements ShapeParser
{
	public static final PropertiesParser INSTANCE = new PropertiesParser();
	
	/**
	 * A key's position in this list is its case number in parse; for example, "lh" is 5 and "of"
	 * is 10. Reordering the list changes which field each key fills.
	 */
	public static final BillingHelper KEYS = BillingHelper.ofStrings("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");
	
	@Override
	public final Object parse(JsonReader2 reader, float scale) {
		
		String text = null;
		String fontFamily = null;
		float size = 0.0f;
		float lineHeight = 0.0f;
		float letterSpacing = 0.0f;
		float strokeWidth = 0.0f;
		
		// 3 is the default justification and is also the fallback for positions outside 0 to 2.
		int justification = 3;
		int tracking = 0;
		int fillColor = 0;
		int strokeColor = 0;
		boolean strokeOverFill = true;
		
		reader.beginObject();
		while (reader.hasNext()) {
			int kind = reader.selectName(KEYS);
			
			switch (kind)
			{
			case 0:
				text = reader.nextString();
				break;
			case 1:
				fontFamily = reader.nextString();
				break;
			case 2:
				size = (float) reader.nextDouble();
				break;
			case 3: {
				int position = reader.nextInt();
				
				// Example: "j": 1 picks element 1 of PathBuilder.copyOfPrefix(3), while "j": 4 or
				// "j": -1 falls back to 3.
				if (position > 2 || position < 0) {
					justification = 3;
				} else {
					// Positions 0..2 index the array returned by PathBuilder.copyOfPrefix(3).
					justification = PathBuilder.copyOfPrefix(3)[position];
				}
				break;
			}
			case 4:
				tracking = reader.nextInt();
				break;
			case 5:
				lineHeight = (float) reader.nextDouble();
				break;
			case 6:
				letterSpacing = (float) reader.nextDouble();
				break;
			case 7:
				fillColor = JsonValueParser.readColor(reader);
				break;
			case 8:
				strokeColor = JsonValueParser.readColor(reader);
				break;
			case 9:
				strokeWidth = (float) reader.nextDouble();
				break;
			case 10:
				strokeOverFill = reader.nextBoolean();
				break;
				
			// Any result outside 0 to 10 lands here. Both the name and its value are skipped, so
			// the next pass of the loop starts at a fresh key.
			default:
				reader.skipName();
				reader.skipValue();
				
				break;
			}
		}
		reader.endObject();
		
		// Argument order must match the constructor: size comes before justification and tracking,
		// and lineHeight and letterSpacing come before the colors.
		return new TextStyle2(text, fontFamily, size, justification, tracking, lineHeight, letterSpacing, fillColor, strokeColor, strokeWidth, strokeOverFill);
	}
	
}
