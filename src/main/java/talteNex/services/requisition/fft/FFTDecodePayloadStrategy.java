/*
 * Contract for per-version payload decoders that FFT loads by class name.
 */
package talteNex.services.requisition.fft;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;

interface FFTDecodePayloadStrategy {
    FFT decode(HedroProtocolHeader hedroProtocolHeaderDecoded, Long time) throws Error;
}
