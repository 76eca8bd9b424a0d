/*
 * Holds fixed pairs of integers in three labelled groups, each exposed by its own getter. In every
 * pair the first value is below the second. Within the second and third groups each pair starts
 * where the previous one ends, for example 0-6, 6-12, 12-16. Nothing here computes or checks these
 * values.
 */
package talteNex.common.hdr.v2;

public class HDRV2Constants {
	//Last profile length payload
		private final Integer[] _2_0_MTLP = {
				0,
				2
				};
		/**
		 * Returns the array object itself, not a copy. A caller that writes an element changes it
		 * for every later caller, because final fixes only the reference.
		 */
		public Integer[] get_2_0_MTLP() {
			return _2_0_MTLP;
		}
		private final Integer[] _2_0_MCLP = {
				2,
				4
				};
		public Integer[] get_2_0_MCLP() {
			return _2_0_MCLP;
		}
		/**
		 * This pair begins at 6, so the values 4 and 5 lie between it and the MCLP pair. It ends
		 * at 34, as NSLP does.
		 */
		private final Integer[] _2_0_PYLP = {
				6,
				34
				};
		public Integer[] get_2_0_PYLP() {
			return _2_0_PYLP;
		}
		/**
		 * This second group starts again at 0 and chains through 6, 12, 16, 20, 22, 24 and 26 up
		 * to 34.
		 */
		private final Integer[] _2_0_PRLP = {
				0,
				6
				};
		public Integer[] get_2_0_PRLP() {
			return _2_0_PRLP;
		}
		private final Integer[] _2_0_APLP = {
				6,
				12
				};
		public Integer[] get_2_0_APLP() {
			return _2_0_APLP;
		}
		private final Integer[] _2_0_HWLP = {
				12,
				16
				};
		public Integer[] get_2_0_HWLP() {
			return _2_0_HWLP;
		}
		private final Integer[] _2_0_SLP = {
				16,
				20
				};
		public Integer[] get_2_0_SLP() {
			return _2_0_SLP;
		}
		private final Integer[] _2_0_TLP = {
				20,
				22
				};
		public Integer[] get_2_0_TLP() {
			return _2_0_TLP;
		}
		private final Integer[] _2_0_TMLP = {
				22,
				24
				};
		public Integer[] get_2_0_TMLP() {
			return _2_0_TMLP;
		}
		private final Integer[] _2_0_VLP = {
				24,
				26
				};
		public Integer[] get_2_0_VLP() {
			return _2_0_VLP;
		}
		private final Integer[] _2_0_NSLP = {
				26,
				34
				};
		public Integer[] get_2_0_NSLP() {
			return _2_0_NSLP;
		}

		//Payload RMS & ACC
		private final Integer[] _2_0_PRRA = {
				0,
				6
				};
		public Integer[] get_2_0_PRRA() {
			return _2_0_PRRA;
		}
		private final Integer[] _2_0_APRA = {
				6,
				12
				};
		public Integer[] get_2_0_APRA() {
			return _2_0_APRA;
		}
		private final Integer[] _2_0_HWRA = {
				12,
				16
				};
		public Integer[] get_2_0_HWRA() {
			return _2_0_HWRA;
		}
		/**
		 * The RMS & ACC group ends at 24, not 34.
		 */
		private final Integer[] _2_0_SNRA = {
				16,
				24
				};
		public Integer[] get_2_0_SNRA() {
			return _2_0_SNRA;
		}
}
