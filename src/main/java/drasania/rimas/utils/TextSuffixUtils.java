package drasania.rimas.utils;

import android.widget.EditText;

import drasania.rimas.rules.SuffixCondition;

/**
 * Utility functions to extract a word or some of its characters.
 */
public class TextSuffixUtils
{
	/**
	 * Return true if the word satisfies the ending condition described by 'regex', false otherwise. Unknown
	 * conditions never match.
	 *
	 * @param word
	 *            The word to check.
	 * @param regex
	 *            The word ending condition.
	 */
	public static boolean endsWithRule(String word, final String regex)
	{
		// Either argument being null gives no match instead of an exception, so callers may pass
		// unchecked input.
		if (word == null || regex == null) return false;

		// The condition text is only a lookup key. Matching below uses plain endsWith tests, not
		// regular expressions.
		SuffixCondition condition = SuffixCondition.forRegex(regex);
		if (condition == null) return false;

		// Comparisons are case-sensitive and compare UTF-16 code units exactly. So "CASA", or an
		// accent typed as a base letter plus a combining mark, will not meet a lowercase
		// precomposed ending.
		switch (condition)
		{
			case NotAtildeThenNotLsmrnzx: // not ã and not lsmrnzx
			{
				// The length guard must stay before charAt to avoid an index exception, so
				// one-letter words never match. Example: "pão" ends in "o", but its second-to-last
				// char is 'ã', so the result is false.
				return !word.endsWith("l") && !word.endsWith("s") && !word.endsWith("m") && !word.endsWith("r") && !word.endsWith("n") && !word.endsWith("z") && !word.endsWith("x") && word.length() >= 2 && word.charAt(word.length() - 2) != 'ã';
			}
			case AuOrLBeforeL: // al | ul
			{
				return (word.endsWith("al")) || (word.endsWith("ul"));
			}
			case NotVBeforeEl: // el | !v
			{
				// "papel" matches. "nível" does not, because it ends in "vel".
				return (word.endsWith("el")) && !(word.endsWith("vel"));
			}
			case NotAccentedVowelBeforeVel: // vel | !á | !í | !é | !ó | !ú
			{
				return (word.endsWith("vel")) && !(word.endsWith("ável")) && !(word.endsWith("ível")) && !(word.endsWith("ével")) && !(word.endsWith("óvel")) && !(word.endsWith("úvel"));
			}
			case AccentedVowelBeforeVel: // ável | ível | ével | óvel | úvel
			{
				return (word.endsWith("ável")) || (word.endsWith("ível")) || (word.endsWith("ével")) || (word.endsWith("óvel")) || (word.endsWith("úvel"));
			}
			case NotAccentedBeforeS: // s | !á | !é | !ê
			{
				return (word.endsWith("s")) && !(word.endsWith("ás")) && !(word.endsWith("és")) && !(word.endsWith("ês"));
			}
			case RnzxSingle: // r | n | z | x
			{
				return (word.endsWith("r")) || (word.endsWith("n")) || (word.endsWith("z")) || (word.endsWith("x"));
			}
			case NotVowelLsSingle: // !a | !e | !i | !o | !u | !l | !s
			{
				return !(word.endsWith("a")) && !(word.endsWith("e")) && !(word.endsWith("i")) && !(word.endsWith("o")) && !(word.endsWith("u")) && !(word.endsWith("l")) && !(word.endsWith("s"));
			}
			case NotAtildeBeforeO: // [o] | ![ão]
			{
				return (word.endsWith("o")) && !(word.endsWith("ão"));
			}
			case NotVowelSconNSingle: // !a | !e | !i | !o | !u | !s | !c | !n
			{
				return !(word.endsWith("a")) && !(word.endsWith("e")) && !(word.endsWith("i")) && !(word.endsWith("o")) && !(word.endsWith("u")) && !(word.endsWith("s")) && !(word.endsWith("c")) && !(word.endsWith("n"));
			}
			case NotEcircumflexBeforeS: // s | !ê
			{
				return (word.endsWith("s")) && !(word.endsWith("ês"));
			}
			case NotVNotQBeforeUO: // [qv] | + u|o | !qv
			{
				// Both length guards come before their charAt calls, so any word shorter than
				// three characters returns false. Example: "mar" has 'a' (not 'q') and 'm' (not
				// 'v'), so the result is true.
				return !(word.endsWith("u")) && !(word.endsWith("o")) && word.length() >= 2 && word.charAt(word.length() - 2) != 'q' && word.length() >= 3 && word.charAt(word.length() - 3) != 'v';
			}
			case IaBeforeR: // [ai] | r + ar | ir
			{
				return (word.endsWith("ir")) || (word.endsWith("ar"));
			}
			case NotCCedillaGBeforeO: // o | !c | !ç | !g
			{
				return (word.endsWith("o")) && !(word.endsWith("co")) && !(word.endsWith("ço")) && !(word.endsWith("go"));
			}
			case LrSingle: // r | l
			{
				return (word.endsWith("r")) || (word.endsWith("l"));
			}
			case NotCedillaGIBeforeO: // [o] | !ç + o | !i + o | !g + o
			{
				return (word.endsWith("o")) && !(word.endsWith("ço")) && !(word.endsWith("io")) && !(word.endsWith("go"));
			}
			case NotRBeforeIo:  // io | !r
			{
				return (word.endsWith("io")) && !(word.endsWith("rio"));
			}
			case NotAaccentOaccentBeforeRio: // rio | !á | !ó
			{
				return (word.endsWith("rio")) && !(word.endsWith("ário")) && !(word.endsWith("ório"));
			}
			case NotVNotQBeforeL: // l | !q+l | !v+.
			{
				// "mal" matches because index 0 is 'm'. "vil" fails because its third-from-last
				// char is 'v'. Two-letter words always fail the length guard.
				return (word.endsWith("l")) && !(word.endsWith("ql")) && word.length() >= 3 && word.charAt(word.length() - 3) != 'v';
			}
			case NotAIUaccentBeforeVel: // vel | !á | !í | !ú
			{
				return (word.endsWith("vel")) && !(word.endsWith("ável")) && !(word.endsWith("ível")) && !(word.endsWith("úvel"));
			}
			case NotAIaccentBeforeVel: // vel | !á | !í
			{
				return (word.endsWith("vel")) && !(word.endsWith("ável")) && !(word.endsWith("ível"));
			}
			case NotCCedillaAtildeBeforeO:  // o | !c | !ç | !ã
			{
				return (word.endsWith("o")) && !(word.endsWith("co")) && !(word.endsWith("ço")) && !(word.endsWith("ão"));
			}
			case NotIcgBeforeA: // a | ![cgi]
			{
				return (word.endsWith("a")) && !(word.endsWith("ca")) && !(word.endsWith("ia")) && !(word.endsWith("ga"));
			}
			case NotCCedillaAtildeIBeforeO:  // o | !c | !ç | !ã | !i
			{
				return (word.endsWith("o")) && !(word.endsWith("co")) && !(word.endsWith("ço")) && !(word.endsWith("ão")) && !(word.endsWith("io"));
			}
			case NotICedillaGBeforeA: // a | !i | !ç | !g
			{
				return (word.endsWith("a")) && !(word.endsWith("ça")) && !(word.endsWith("ia")) && !(word.endsWith("ga"));
			}
			case NotCGCedillaAtildeIBeforeO:  // o | !c | !ç | !g | !i | !ã
			{
				return (word.endsWith("o")) && !(word.endsWith("co")) && !(word.endsWith("ço")) && !(word.endsWith("go")) && !(word.endsWith("io")) && !(word.endsWith("ão"));
			}
			case NotEcircumflexBeforeSz: // s | z | !ê
			{
				// "vez" matches and "três" fails on 'ê'. A lone "s" fails the length guard.
				return (word.endsWith("s") || word.endsWith("z")) && word.length() >= 2 && word.charAt(word.length() - 2) != 'ê';
			}
			case IrunSingle: // i | r | u | n
			{
				return (word.endsWith("i")) || (word.endsWith("r")) || (word.endsWith("u")) || (word.endsWith("n"));
			}
			case NotCedillaGBeforeA: // a | !ç | !g
			{
				return (word.endsWith("a")) && !(word.endsWith("ça")) && !(word.endsWith("ga"));
			}
			case NotAtildeBeforeE: // e | !ã
			{
				return (word.endsWith("e")) && !(word.endsWith("ãe"));
			}
			case NotAtildeBeforeEo: // [eo] + | !ã
			{
				// "corte" matches. "mãe" and "irmão" fail on the 'ã' before the last letter.
				return (word.endsWith("e") || word.endsWith("o")) && word.length() >= 2 && word.charAt(word.length()-2) != 'ã';
			}
			case AeBeforeR: // ar | er
			{
				return (word.endsWith("ar")) || (word.endsWith("er"));
			}
			case NotZGBeforeIr: // ir | !zir | !gir
			{
				return (word.endsWith("ir")) && !(word.endsWith("zir")) && !(word.endsWith("gir"));
			}
			case AiBeforeR: // ir | ar
			{
				return (word.endsWith("ar")) || (word.endsWith("ir"));
			}
			case AeiBeforeR: // ir | er | ar
			{
				return (word.endsWith("ar")) || (word.endsWith("er")) || (word.endsWith("ir"));
			}
			case NotHyphenBeforeAr: // ar | !-
			{
				return (word.endsWith("ar")) && !(word.endsWith("-ar"));
			}
			case NotCGCedillaBeforeAr: // ar | !cgç
			{
				return (word.endsWith("ar")) && !(word.endsWith("car")) && !(word.endsWith("gar")) && !(word.endsWith("çar"));
			}
			case NotCUGHyphenBeforeEr: // er | !cug | !-
			{
				return (word.endsWith("er")) && !(word.endsWith("cer")) && !(word.endsWith("ger")) && !(word.endsWith("uer")) && !(word.endsWith("-er"));
			}
			case NotCUGBeforeEr: // er | !cug
			{
				return (word.endsWith("er")) && !(word.endsWith("cer")) && !(word.endsWith("ger")) && !(word.endsWith("uer"));
			}
			case NotCUGCaretHyphenBeforeEr: // er | !cug | !-
			{
				return (word.endsWith("er")) && !(word.endsWith("cer")) && !(word.endsWith("ger")) && !(word.endsWith("uer")) && !(word.endsWith("-er"));
			}
			case NotCUBeforeEr: // er | !cu
			{
				return (word.endsWith("er")) && !(word.endsWith("cer")) && !(word.endsWith("uer"));
			}
			case NotCUGHyphenBeforeIr: // ir | !cug | !-
			{
				return (word.endsWith("ir")) && !(word.endsWith("cir")) && !(word.endsWith("gir")) && !(word.endsWith("uir")) && !(word.endsWith("-ir"));
			}
			case NotCUGBeforeIr: // ir | !cug
			{
				return (word.endsWith("ir")) && !(word.endsWith("cir")) && !(word.endsWith("gir")) && !(word.endsWith("uir"));
			}
			case NotCCedillaGBeforeAr: // ar | !cgç
			{
				return (word.endsWith("ar")) && !(word.endsWith("car")) && !(word.endsWith("gar")) && !(word.endsWith("çar"));
			}
			case UaBeforeIr: // uir | air
			{
				return (word.endsWith("uir")) || (word.endsWith("air"));
			}
			case NotQBeforeUaIr: // uir | air | !q+.
			{
				return (word.endsWith("uir") || word.endsWith("air")) && word.length() >= 4 && word.charAt(word.length() - 4) != 'q';
			}
			case NotNAtildeOBeforeS: // s | !n | !á | !o
			{
				return (word.endsWith("s")) && !(word.endsWith("ns")) && !(word.endsWith("ás")) && !(word.endsWith("os"));
			}
			case NotSAccentBeforeSingle: // . | !s | !á
			{
				return !(word.endsWith("s")) && !(word.endsWith("á"));
			}
			case VowelOrAccentedEeBeforeSingle: // a , e , i , o , u , é , ê
			{
				return (word.endsWith("a")) || (word.endsWith("e")) || (word.endsWith("i")) || (word.endsWith("o")) || (word.endsWith("u")) || (word.endsWith("é")) || (word.endsWith("ê"));
			}
			case NotNAccentBeforeS: // s | !n | !á
			{
				return (word.endsWith("s")) && !(word.endsWith("ns")) && !(word.endsWith("ás"));
			}
			case IuBeforeZ: // iz | uz
			{
				return (word.endsWith("iz")) || (word.endsWith("uz"));
			}
			case NotVowelSingle: // !a | !e | !i | !o | !u
			{
				return !(word.endsWith("a")) && !(word.endsWith("e")) && !(word.endsWith("i")) && !(word.endsWith("o")) && !(word.endsWith("u"));
			}
			case NotIBeforeA: // a | !i
			{
				return (word.endsWith("a")) && !(word.endsWith("ia"));
			}
			case NotCGCBeforeO: // o | !c | !g | !ç
			{
				return (word.endsWith("o")) && !(word.endsWith("co")) && !(word.endsWith("go")) && !(word.endsWith("ço"));
			}
			case NotCGCBeforeA: // a | !c | !g | !ç
			{
				return (word.endsWith("a")) && !(word.endsWith("ca")) && !(word.endsWith("ga")) && !(word.endsWith("ça"));
			}
			case NotAtildeBeforeA: // a | !ã
			{
				return (word.endsWith("a")) && !(word.endsWith("ãa"));
			}
		}

		// Reached only by enum constants that have no case above, and those never match.
		return false; // unknown condition
	}

	/**
	 * A one-character word is returned as it is, and null or empty gives "". Example: "casa" gives
	 * "a".
	 */
	public static String lastChar(String word)
	{
		return (word != null && !word.isEmpty()) ? (word.length() > 1 ? word.substring(word.length() - 1) : word) : "";
	}

	/**
	 * Needs more than three characters, so "mar" gives "" while "casa" gives "asa".
	 */
	public static String lastThreeChars(String word)
	{
		return (word != null && !word.isEmpty() && word.length() > 3) ? word.substring(word.length() - 3) : "";
	}

	/**
	 * Needs more than two characters, so "pé" gives "" and "mar" gives "ar".
	 */
	public static String lastTwoChars(String word)
	{
		return (word != null && !word.isEmpty() && word.length() > 2) ? word.substring(word.length() - 2) : "";
	}

	/**
	 * Returns null when the field or its text is missing or empty. Otherwise returns the last
	 * whitespace-separated token.
	 */
	public static String lastWord(EditText edittext)
	{
		if (edittext == null || edittext.getText() == null) return null;
		String word = edittext.getText().toString();
		if (word == null || word.isEmpty()) return null;

		// Only a space triggers splitting. Text separated only by tabs or newlines is returned
		// whole.
		if (word.contains(" "))
		{
			// split words
			String[] split = word.split("\\s+");
			// whitespace-only text contains no word
			if (split.length == 0) return null;
			// split drops trailing empty strings, so "casa bela " gives "bela".
			word = split[split.length - 1]; // keep only the last word
		}

		return word;
	}
}
