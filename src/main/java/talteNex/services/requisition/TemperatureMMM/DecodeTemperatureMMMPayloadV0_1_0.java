/*
 * Decodes an application-version 0.1.0 temperature payload into a TemperatureMMM. Timing and
 * sample count come from fixed header positions, and three little-endian 16-bit readings are
 * scaled into minTemp, medTemp and maxTemp. Protocol version, application version and message type
 * are copied from the decoded header.
 */
package talteNex.services.requisition.TemperatureMMM;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.hdr.v1.HDRV1Constants;

import java.time.Instant;

class DecodeTemperatureMMMPayloadV0_1_0 implements TemperatureMMMDecodePayloadStrategy {
     public TemperatureMMM decode(HedroProtocolHeader hedroProtocolHeader, Long time){
         final HDRV1Constants hrdC = new HDRV1Constants();

          String rawData = null;
          Integer tDelay = null;
          Integer tSample = null;
          Integer nSample = null;
          Double minTemp = null;
          Double medTemp = null;
          Double maxTemp = null;
          Instant responseTime = null;

          try {
               rawData = hedroProtocolHeader.getPayload().substring(hrdC.get_11_CI() + hrdC.get_11_TMCL());
               // One hexadecimal digit is used as an index into the get_11_TA table, so digit "a"
               // picks entry 10. An index past the table's end throws
               // ArrayIndexOutOfBoundsException, which the generic catch rethrows.
               tDelay = hrdC.get_11_TA()[Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TTMTDI(),hrdC.get_11_TTMTDI() + 1), 16)];
               tSample = hrdC.get_11_TA()[Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TMTSI(),hrdC.get_11_TMTSI() + 1), 16)];
               nSample = Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TMNI()[0],hrdC.get_11_TMNI()[1]), 16);

               // The two bytes are swapped before parsing, then offset by 800 and divided by 32:
               // "6003" becomes "0360" = 864, giving (864 - 800) / 32 = 2.0.
               minTemp = (Double.valueOf(Integer.parseInt(rawData.substring(2,4) + rawData.substring(0,2), 16)) - 800) / 32;
               medTemp = (Double.valueOf(Integer.parseInt(rawData.substring(6,8) + rawData.substring(4,6), 16)) - 800) / 32;
               maxTemp = (Double.valueOf(Integer.parseInt(rawData.substring(10,12) + rawData.substring(8,10), 16) - 800)) / 32;

               responseTime = Instant.ofEpochMilli(time);

          } catch (StringIndexOutOfBoundsException exception) {
               // A payload too short for any slice surfaces as IllegalArgumentException "raw is
               // small"; other exceptions pass through unchanged.
               IllegalArgumentException error = new IllegalArgumentException("raw is small");
               throw error;
          } catch (Exception error) {
               throw error;
          }

          // tSample is passed before tDelay to match the constructor's order; both are Integer, so
          // a swap would still compile.
          TemperatureMMM temperatureMMM  = new TemperatureMMM(
               hedroProtocolHeader.getProtocolVersion(),
               hedroProtocolHeader.getApplicationVersion(),
               hedroProtocolHeader.getMsgType(),
               tSample,
               tDelay,
               nSample,
               maxTemp,
               medTemp,
               minTemp,
               responseTime
          );

          return temperatureMMM;
     }
}
