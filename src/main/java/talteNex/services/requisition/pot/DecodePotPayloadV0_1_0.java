/*
 * Turns the payload of an already parsed HedroProtocolHeader into a Pot for application version
 * V0_1_0, which Pot.getPot loads by reflection from the version name. It first reads the sample
 * period, the sample count, the channel and the resolution from fixed hex positions given by
 * HDRV1Constants. It then walks the rest of the payload in fixed-width hex chunks and scales each
 * chunk to a percent. Each sample is stamped with a time counted back from the reception time of
 * the last sample.
 */
package talteNex.services.requisition.pot;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.channel.Channel;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.res.Res;
import talteNex.util.FormatDoubleWhithDescimal;

import java.time.Instant;

class DecodePotPayloadV0_1_0 implements PotDecodePayloadStrategy{

    @Override
    public Pot decode(HedroProtocolHeader hedroProtocolHeader, Long time){
        HDRV1Constants hrdC= new HDRV1Constants();
        Double POT_C_8 = 0.392156862;//(100/255)
        Double POT_C_16 = 0.0015259021896696422; // (100/65535)

        Integer tSample = null;
        Integer nSample = null;
        Channel channel = null;
        Res res =null;
        String rawData=null;
        Instant responseTime[]= null;
        Double percent [][]=null;

        // One hex character at TTSAI indexes the TA table to give the period in seconds, while
        // nSample is parsed directly from the hex substring at TNI.
        tSample= hrdC.get_11_TA()[Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TTSAI(),hrdC.get_11_TTSAI()+1),16)];
        nSample= Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TNI()[0],hrdC.get_11_TNI()[1]),16);
        // The hex digit at TRI packs two fields. Bits 1–2 pick the channel and bit 0 picks the
        // resolution: a digit of "5" (0101) gives CHA index (5&6)>>1 = 2 and RA index 5&1 = 1.
        channel= Channel.valueOf(hrdC.get_11_CHA()[(Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TRI(),hrdC.get_11_TRI()+1),16) & (6)) >> 1]);//decode to Channel
        res= Res.getResFromString(hrdC.get_11_RA()[Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TRI(),hrdC.get_11_TRI()+1),16) & (1)]);//decode to Res
        // The sample data starts after the header fields at offset CI plus TCL.
        rawData = hedroProtocolHeader.getPayload().substring(hrdC.get_11_CI()+hrdC.get_11_TCL());

        responseTime= new Instant[nSample];
        // Channel ab stores two values per sample (a then b) and every other channel stores one.
        percent = new Double[nSample][channel == Channel.ab? 2:1];

        if(channel == Channel.ab){
            Double POTa = 0d;
            Double POTb = 0d;

            if(res == Res.v8bits) {
                // In 8-bit ab mode each sample takes 4 hex characters, 2 for channel a and 2 for
                // channel b.
                if (rawData.length() < (nSample * 4)) {
                    IllegalArgumentException error = new IllegalArgumentException("raw is small");
                    throw error;
                }

                for (int i = 0; i < (nSample * 4); i = i + 4) {
                    //POTa
                    if (rawData.substring(i, i + 2).contains("g")) {
                        POTa = null;
                    } else {
                        POTa = (double) Integer.parseInt(rawData.substring(i, i + 2), 16);
                        // For example, "80" is 128, and 128 * 0.392156862 gives about 50.196,
                        // which is passed to the helper with 3 decimals.
                        POTa = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(POTa * POT_C_8, 3);
                    }

                    //POTb
                    if (rawData.substring(i + 2, i + 4).contains("g")) {
                        POTb = null;
                    } else {
                        POTb = (double) Integer.parseInt(rawData.substring(i + 2, i + 4), 16);
                        POTb = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(POTb * POT_C_8, 3);
                    }
                    percent[(i / 4)][0] = POTa;
                    percent[(i / 4)][1] = POTb;

                    //time calculate
                    Integer timeToSubtract = (((tSample * ((nSample * 4) / 4 - (i + 4) / 4)) * 1000));
                    Long timeToConvert = (time * 1000l - timeToSubtract);
                    responseTime[i / 4] = Instant.ofEpochMilli(timeToConvert);
                }
            } else{
                // in this case res is 16 bits

                if (rawData.length() < (nSample * 8)) {
                    IllegalArgumentException error = new IllegalArgumentException("raw is small");
                    throw error;
                }

                for (int i = 0; i < (nSample * 8); i = i + 8) {
                    //POTa
                    if (rawData.substring(i, i + 4).contains("g")) {
                        POTa = null;
                    } else {
                        // The two bytes are swapped before parsing (low byte first): "3412"
                        // becomes 0x1234 = 4660, and 4660 * 100/65535 gives about 7.111.
                        POTa = (double) Integer.parseInt((rawData.substring(i + 2, i + 4) + rawData.substring(i, i + 2)), 16);
                        POTa = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(POTa * POT_C_16, 3);
                    }

                    //POTb
                    if (rawData.substring(i + 4, i + 8).contains("g")) {
                        POTb = null;
                    } else {
                        POTb = (double) Integer.parseInt((rawData.substring(i + 6, i + 8) + rawData.substring(i + 4, i + 6)), 16);
                        POTb = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(POTb * POT_C_16, 3);
                    }
                    percent[(i / 8)][0] = POTa;
                    percent[(i / 8)][1] = POTb;


                    //time calculate
                    Integer timeToSubtract = (((tSample * ((nSample * 8) / 8 - (i + 8) / 8)) * 1000));
                    Long timeToConvert = (time * 1000l - timeToSubtract);
                    responseTime[i / 8] = Instant.ofEpochMilli(timeToConvert);
                }

            }

        }else{

            Double pot = 0d;
            // This check assumes 2 characters per sample, which covers 8-bit mode. The 16-bit
            // branch checks again for 4 characters per sample.
            if (rawData.length() < (nSample * 2)) {
                IllegalArgumentException error = new IllegalArgumentException("raw is small");
                throw error;
            }

            if(res == Res.v8bits) {
                for (int i = 0; i < (nSample * 2); i = i + 2) {

                    if (rawData.substring(i, i + 2).contains("g")) {
                        pot = null;
                    } else {
                        pot = (double) Integer.parseInt(rawData.substring(i, i + 2), 16);
                        pot= FormatDoubleWhithDescimal.getDoubleFormatedDescimal(pot*POT_C_8, 3);
                    }
                    percent[(i / 2)][0] = pot;

                    //time calculate
                    Integer timeToSubtract= (((tSample * ((nSample * 2) / 2 - (i + 2) / 2))* 1000));
                    Long timeToConvert=(time*1000l-timeToSubtract);
                    responseTime[i / 2] = Instant.ofEpochMilli(timeToConvert);

                }
            }else{
                // in this case res is 16 bits
                if (rawData.length() < (nSample * 4)) {
                    IllegalArgumentException error = new IllegalArgumentException("raw is small");
                    throw error;
                }

                for (int i = 0; i < (nSample * 4); i = i + 4) {
                    if (rawData.substring(i, i + 4).contains("g")) {
                        pot = null;
                    } else {
                        // This uses the same low-byte-first order as the ab 16-bit branch.
                        pot = (double) Integer.parseInt((rawData.substring(i + 2, i + 4) + rawData.substring(i, i + 2)), 16);
                        pot= FormatDoubleWhithDescimal.getDoubleFormatedDescimal(pot*POT_C_16, 3);
                    }
                    percent[(i / 4)][0] = pot;

                    //time calculate
                    Integer timeToSubtract= (((tSample * ((nSample * 4) / 4 - (i + 4) / 4))* 1000));
                    Long timeToConvert=(time*1000l-timeToSubtract);
                    responseTime[i / 4] = Instant.ofEpochMilli(timeToConvert);

                }


            }
        }
        // The versions and message type are taken from the header, and the arrays are passed in as
        // they are.
        Pot pot= new Pot(hedroProtocolHeader.getProtocolVersion(), hedroProtocolHeader.getApplicationVersion(), hedroProtocolHeader.getMsgType(), tSample, nSample, res, channel, percent, responseTime);
        return pot;
    }
}
