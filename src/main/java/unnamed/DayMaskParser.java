/*
 * Reads a string of '1' and '0' characters as 1-based positions. parseDayNumbers returns those
 * positions. formatDayRanges pads the mask to 25 characters and builds a label. Both count matches
 * with countOccurrences, which adds into the static count field, so each caller zeroes count
 * before counting. All three methods are synchronized on the class so that concurrent calls do not
 * share that counter.
 */
package unnamed;

import java.util.Arrays;

public class DayMaskParser {

	private static int count = 0;

	/**
	 * Returns null for null, empty or 25-zero input. Example: "0101" gives [2, 4].
	 */
	public static synchronized int[] parseDayNumbers(String dayMask) {
		int[] isDays = null;
		if (dayMask != null && dayMask.length() != 0 && !dayMask.equals("0000000000000000000000000")) {
			int k = 0;
			count = 0;
			isDays = new int[countOccurrences(dayMask, "1")];
			char[] istr = dayMask.toCharArray();
			int j = istr.length;
			for (int i = 0; i < j; i++) {
				if (istr[i] == '1') {
					isDays[k] = i + 1;
					k++;
				}
			}
			Arrays.sort(isDays);
		}
		return isDays;
	}

	/**
	 * Returns "" for null or 25 zeros. All 25 set gives "1-25周"; exactly the 12 even positions
	 * gives "2-24周(双周)"; exactly the 13 odd positions gives "1-25周(单周)". Input like "" that pads
	 * to all zeros ends as "周".
	 */
	public static synchronized String formatDayRanges(String days) {
		String value = "";
		if (days != null && !days.equals("0000000000000000000000000")) {
			int basicLength = 25;
			// Shorter masks are right-padded with '0' to 25 characters; longer ones are left as
			// they are.
			if (days.length() < basicLength) {
				int subtraction = days.length();
				while (basicLength > subtraction) {
					days += "0";
					basicLength--;
				}
			}
			int k = 0;
			count = 0;
			int[] isDays = new int[countOccurrences(days, "1")];
			char[] istr = days.toCharArray();
			int j = istr.length;
			int oddNumDays = 0;
			int evenNumDays = 0;
			for (int i = 0; i < j; i++) {
				if (istr[i] == '1') {
					isDays[k] = i + 1;
					k++;
					// Index i is 0-based, so an odd i is an even position.
					if (i % 2 == 1) {
						evenNumDays++;
					} else {
						oddNumDays++;
					}
				}
			}
			Arrays.sort(isDays);
			if (istr.length == evenNumDays + oddNumDays) {
				value = "1-25周";
			} else if (istr.length / 2 == evenNumDays && oddNumDays == 0) {
				value = "2-24周(双周)";
			} else if (istr.length / 2 + 1 == oddNumDays && evenNumDays == 0) {
				value = "1-25周(单周)";
			} else {
				String disDays = "";
				String temp = "";// 记录一个一个的序号
				// Start of the current consecutive run, or 0 when none is open; 0 works as the
				// marker because positions start at 1.
				int m = 0;
				int length = isDays.length;
				for (int x = 0; x < length; x++) {
					if (x == 0) {
						temp = String.valueOf(isDays[x]);
					} else {
						temp += "," + String.valueOf(isDays[x]);
					}
					if (x == length - 1) {
						if (m > 0) {
							if (disDays.length() == 0) {
								disDays = m + "-" + String.valueOf(isDays[x]);
							} else {
								disDays += "," + m + "-" + String.valueOf(isDays[x]);
							}
						} else if (m == 0) {
							if (disDays.length() == 0) {
								disDays = String.valueOf(isDays[x]);
							} else {
								disDays += "," + String.valueOf(isDays[x]);
							}
						}
						m = 0;
					} else if (x + 1 < length) {
						if (isDays[x + 1] - isDays[x] == 1) {
							if (m == 0) {
								m = isDays[x];
							}
						} else {
							if (m > 0) {
								if (disDays.length() == 0) {
									disDays = m + "-" + String.valueOf(isDays[x]);
								} else {
									disDays += "," + m + "-" + String.valueOf(isDays[x]);
								}
							} else if (m == 0) {
								if (disDays.length() == 0) {
									disDays = String.valueOf(isDays[x]);
								} else {
									disDays += "," + String.valueOf(isDays[x]);
								}
							}
							m = 0;
						}
					}
				}
				count = 0;
				int countDouhao = countOccurrences(disDays, ",");
				count = 0;
				// Example: positions 1,2,3,5 build "1-3,5" (one comma), giving "1-3,5周". Once
				// there are four or more commas, the plain list in temp is used instead, unless
				// the hyphen count exceeds the comma count by one.
				if (countOccurrences(disDays, "-") - countDouhao == 1) {
					value = disDays + "周";
				} else if (countDouhao < 4) {
					value = disDays + "周";
				} else {
					value = temp + "周";
				}
			}
		}
		return value;
	}

	/**
	 * Recurses on the text after each match, adding one to the shared count per match, and returns
	 * that counter. Example: "1011" with "1" returns 3 if count starts at 0.
	 */
	public static synchronized int countOccurrences(String haystack, String needle) {
		if (haystack.indexOf(needle) == -1 || haystack.indexOf(needle) == -1) {
			return 0;
		}
		count++;
		countOccurrences(haystack.substring(haystack.indexOf(needle) + needle.length()), needle);
		return count;
	}
}
