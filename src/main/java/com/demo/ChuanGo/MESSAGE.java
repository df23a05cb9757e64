/*
 * Holds the SMS prompt templates for an alarm panel's settings, one String per setting and
 * language suffix (zh, en, fr, de, ru, nl, it, es, pt). The settings covered are the phone lists,
 * RFID tag notice numbers and texts, zone names, entry/exit and single-zone delays, siren volume
 * and ringing time, and the disarm password. The class has no methods, and every member is a
 * public static String that is not final, so any code can read or replace a template and all later
 * readers see the change. Line breaks are CRLF, and numbered slots such as "1." mark where entries
 * are laid out. The ranges shown inside the prompts (0-20 digits, 0-300 seconds, 4-6 digits, 1-9
 * minutes, volume 0 to 2) are display text only, because nothing in this class checks a value.
 */
package com.demo.ChuanGo;

/**
 * 短信设置提示文本定义类
 */
public class MESSAGE
{
//=============     SMS控制部分 ====================

  //============设置短信常量的值===================
  public static  String CSaveTelPhoneSMS_zh = "TEL: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";                //保存五组电话
  /**
   * Same five-slot layout as the TEL template but headed SMS. The text is identical in every
   * language suffix that declares it, so only the field name tells the two phone lists apart.
   */
  public static  String CSaveTelPhoneMessageSMS_zh = "SMS: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";                //保存五组信息接收电话
  /**
   * Lays out only one numbered slot, "1.", unlike the five slots of the TEL and SMS lists. Here
   * the 0-20 range counts the digits of that single number.
   */
  public static  String CRFIDCardPhoneSMS_zh = "RFID卡短信通知号码(0-20位): \r\n1.";                //RFID卡短信通知号码
  /**
   * Also a single-slot template. Like the other zh prompts, it uses an ASCII colon and a space
   * before the CRLF.
   */
  public static  String COneKeyOpenPhoneSMS_zh = "一键通电话号码(0-20位): \r\n1.";               //一键通
  /**
   * Nine zone-name prompts, one for each zone 1 to 9. In zh, en, ru and nl each label ends in ": "
   * with no line break, so a name would follow on the same line. The it, es and pt labels end with
   * CRLF instead, which puts it on the next line.
   */
  public static  String CModifyDefenseAreaInfo1SMS_zh = "防区1名称: ";               //更改防区信息
  public static  String CModifyDefenseAreaInfo2SMS_zh = "防区2名称: ";
  public static  String CModifyDefenseAreaInfo3SMS_zh = "防区3名称: ";
  public static  String CModifyDefenseAreaInfo4SMS_zh = "防区4名称: ";
  public static  String CModifyDefenseAreaInfo5SMS_zh = "防区5名称: ";
  public static  String CModifyDefenseAreaInfo6SMS_zh = "防区6名称: ";
  public static  String CModifyDefenseAreaInfo7SMS_zh = "防区7名称: ";
  public static  String CModifyDefenseAreaInfo8SMS_zh = "防区8名称: ";
  public static  String CModifyDefenseAreaInfo9SMS_zh = "防区9名称: ";
  /**
   * Single-slot RFID notice template. zh, en and nl each declare this one field. fr, de, ru, it
   * and es declare four fields numbered 1 to 4, and pt declares only the one numbered 1.
   */
  public static  String CChangeRFIDNoticeSMS_zh = "更改RFID卡通知短信: \r\n1.";              //RFID卡通知短信
  /**
   * Ends with CRLF and no slot number, so the value starts on a new line. The range is in seconds.
   */
  public static  String CDelayTimeSMS_zh = "延迟时间(0-300秒):\r\n";             //延迟时间
  /**
   * Volume and ringing time share one template: a CRLF, an empty line and another CRLF separate
   * the volume heading from the ringing-time heading. Volume takes 0, 1 or 2, and ringing time
   * takes 1 to 9 minutes.
   */
  public static  String CAlarmVolAndRingingTimeSMS_zh = "警号音量(0 静音, 1 低, 2 高): \r\n\r\n警号鸣响时间(1-9分钟): \r\n"; //警号音量和警笛鸣响时间
  /**
   * The 4-6 length appears only as prompt text; this class enforces no length.
   */
  public static  String CPassWordSMS_zh = "撤防密码(4-6位):\r\n";                  //撤防密码
  /**
   * Uses the same 0-300 second range as the entry/exit delay prompt, but for a single zone.
   */
  public static  String CIndependentDelayTimeSMS_zh = "独立防区延迟时间(0-300秒):\r\n"; //独立防区延迟时间
  /**
   * The English set mirrors the zh set field for field, with the same base names and the _en
   * suffix. Only the wording of the prompts differs.
   */
  public static  String CSaveTelPhoneSMS_en = "TEL: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";                //保存五组电话
  public static  String CSaveTelPhoneMessageSMS_en = "SMS: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";                //保存五组信息接收电话
  public static  String CRFIDCardPhoneSMS_en = "SMS No. for RFID tags(0-20 digits): \r\n1.";                //RFID卡短信通知号码
  public static  String COneKeyOpenPhoneSMS_en = "Speed dial phone number(0-20 Digits): \r\n1.";               //一键通
  public static  String CModifyDefenseAreaInfo1SMS_en = "Zone 1 name: ";               //更改防区信息
  public static  String CModifyDefenseAreaInfo2SMS_en = "Zone 2 name: ";
  public static  String CModifyDefenseAreaInfo3SMS_en = "Zone 3 name: ";
  public static  String CModifyDefenseAreaInfo4SMS_en = "Zone 4 name: ";
  public static  String CModifyDefenseAreaInfo5SMS_en = "Zone 5 name: ";
  public static  String CModifyDefenseAreaInfo6SMS_en = "Zone 6 name: ";
  public static  String CModifyDefenseAreaInfo7SMS_en = "Zone 7 name: ";
  public static  String CModifyDefenseAreaInfo8SMS_en = "Zone 8 name: ";
  public static  String CModifyDefenseAreaInfo9SMS_en = "Zone 9 name: ";
  /**
   * Unlike the zh version, there is no space between the colon and the CRLF before the "1." slot.
   */
  public static  String CChangeRFIDNoticeSMS_en = "Change RFID tags SMS notice:\r\n1.";              //RFID卡通知短信
  public static  String CDelayTimeSMS_en = "Entry and exit delay time(0-300 sec):\r\n";             //延迟时间
  /**
   * The middle line holds a single space (CRLF, space, CRLF), where zh uses two bare CRLFs. nl has
   * the same spaced form, and es and pt use the bare form.
   */
  public static  String CAlarmVolAndRingingTimeSMS_en = "Siren volume(0 Mute, 1 Low, 2 High): \r\n \r\nSiren ringing time(1-9min): \r\n"; //警号音量和警笛鸣响时间
  public static  String CPassWordSMS_en = "Disarm password(4-6 Digits):\r\n";                  //撤防密码
  public static  String CIndependentDelayTimeSMS_en = "Single zone delay time(0-300sec):\r\n"; //独立防区延迟时间
  /**
   * French set. The TEL and SMS lists keep ASCII colons, but from the RFID prompts onward the
   * labels use the full-width colon "：".
   */
  public static  String CSaveTelPhoneSMS_fr = "TEL: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";                // Gardez cinq téléphone
  public static  String CSaveTelPhoneMessageSMS_fr = "SMS: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";           // cinq groupes de phone pour recevoir message
  /**
   * Uses a full-width colon, e.g. "...(0-20 chiffres)： \r\n1.". Code that searches these strings
   * for an ASCII ':' will not match here.
   */
  public static  String CRFIDCardPhoneSMS_fr = "N° de SMS pour le tag RFID(0-20 chiffres)： \r\n1.";              // étiquette RFID Card
  public static  String COneKeyOpenPhoneSMS_fr = "N° de tél pour la numérotation rapide(0-20 chiffres)： \r\n1.";            // d'un seule touche pour numéroter le telphone
  public static  String CModifyDefenseAreaInfo1SMS_fr = "Nom de la zone 1： ";          //Modifiez les informations de zone
  public static  String CModifyDefenseAreaInfo2SMS_fr = "Nom de la zone 2： ";
  public static  String CModifyDefenseAreaInfo3SMS_fr = "Nom de la zone 3： ";
  public static  String CModifyDefenseAreaInfo4SMS_fr = "Nom de la zone 4： ";
  public static  String CModifyDefenseAreaInfo5SMS_fr = "Nom de la zone 5： ";
  public static  String CModifyDefenseAreaInfo6SMS_fr = "Nom de la zone 6： ";
  public static  String CModifyDefenseAreaInfo7SMS_fr = "Nom de la zone 7： ";
  public static  String CModifyDefenseAreaInfo8SMS_fr = "Nom de la zone 8： ";
  public static  String CModifyDefenseAreaInfo9SMS_fr = "Nom de la zone 9： ";
  /**
   * French RFID notice prompts come as four fields, suffixes 1 to 4, that differ only in the slot
   * number after the CRLF. For example, Notice3 ends in "\r\n3.".
   */
  public static  String CChangeRFIDNotice1SMS_fr = "Modifier le SMS pour les tags RFID： \r\n1.";          // Modifier le SMS de rappel de RFID Card
  public static  String CChangeRFIDNotice2SMS_fr = "Modifier le SMS pour les tags RFID： \r\n2.";          // Modifier le SMS de rappel de RFID Card
  public static  String CChangeRFIDNotice3SMS_fr = "Modifier le SMS pour les tags RFID： \r\n3.";          // Modifier le SMS de rappel de RFID Card
  public static  String CChangeRFIDNotice4SMS_fr = "Modifier le SMS pour les tags RFID： \r\n4.";          // Modifier le SMS de rappel de RFID Card
  public static  String CDelayTimeSMS_fr ="Délais d'entrée et de sortie(0-300sec)：\r\n";               // temps de retard
  /**
   * French splits the siren prompt into this volume field and the ringing-time field that follows.
   * Each ends in a single CRLF, instead of using one combined template as zh, en, nl, es and pt
   * do.
   */
  public static  String CAlarmVolSMS_fr = "Volume de la sirène(0 Muet, 1 Faible, 2 Fort)：\r\n";   // volume d'alarme
  public static  String CAlarmRingingTimeSMS_fr = "Durée de retentissement de la sirène(1-9min)：\r\n";  // Temps de sonnerie d'alarme
  public static  String CPassWordSMS_fr = "Désactiver le mot de passe(4-6 chiffres)：\r\n";                 // Mots de passe
  public static  String CIndependentDelayTimeSMS_fr = "Temporisation d'une seule zone(0-300sec)：\r\n";   // temps de retard indépendant de zone
  /**
   * German set, with the same TEL and SMS text as the other languages. Its later prompts use
   * full-width colons, as the French ones do.
   */
  public static  String CSaveTelPhoneSMS_de = "TEL: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";                             //Fünf Telefonnummern speichern
  public static  String CSaveTelPhoneMessageSMS_de = "SMS: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";                     //fünf Telefonnummern zum Empfangen von SMS speichern
  public static  String CRFIDCardPhoneSMS_de = "SMS-Nr. für RFID-Tags(0-20 Zahlen)： \r\n1.";                          //RFID Karte Etikettenname
  public static  String COneKeyOpenPhoneSMS_de = "Kurzwahl-Telefonnummer(0-20 Zahlen)： \r\n1.";                      //Tastendruck zum Öffnen der Nummer
  public static  String CModifyDefenseAreaInfo1SMS_de = "Name Zone 1： ";                      //Ändern Sie die Zoneninformationen
  public static  String CModifyDefenseAreaInfo2SMS_de = "Name Zone 2： ";
  public static  String CModifyDefenseAreaInfo3SMS_de = "Name Zone 3： ";
  public static  String CModifyDefenseAreaInfo4SMS_de = "Name Zone 4： ";
  public static  String CModifyDefenseAreaInfo5SMS_de = "Name Zone 5： ";
  public static  String CModifyDefenseAreaInfo6SMS_de = "Name Zone 6： ";
  public static  String CModifyDefenseAreaInfo7SMS_de = "Name Zone 7： ";
  public static  String CModifyDefenseAreaInfo8SMS_de = "Name Zone 8： ";
  public static  String CModifyDefenseAreaInfo9SMS_de = "Name Zone 9： ";
  /**
   * Four numbered notice prompts, matching the fr layout.
   */
  public static  String CChangeRFIDNotice1SMS_de = "SMS-Nachricht für RFID-Tags ändern： \r\n1.";                      //Ändern Sie die SMS-Benachrichtigung der RFID-Karte
  public static  String CChangeRFIDNotice2SMS_de = "SMS-Nachricht für RFID-Tags ändern： \r\n2.";                      //Ändern Sie die SMS-Benachrichtigung der RFID-Karte
  public static  String CChangeRFIDNotice3SMS_de = "SMS-Nachricht für RFID-Tags ändern： \r\n3.";                      //Ändern Sie die SMS-Benachrichtigung der RFID-Karte
  public static  String CChangeRFIDNotice4SMS_de = "SMS-Nachricht für RFID-Tags ändern： \r\n4.";                      //Ändern Sie die SMS-Benachrichtigung der RFID-Karte
  public static  String CDelayTimeSMS_de = "Ein- und Ausgangsverzögerung(0-300sek)：\r\n";                              //Verzögerungszeit
  /**
   * The de set moves from the delay prompt straight to the password. This class declares no siren
   * volume or ringing-time field with a _de suffix.
   */
  public static  String CPassWordSMS_de = "Entschärfen-Passwort(4-6 Zahlen)：\r\n";                                   // Passwort
  public static  String CIndependentDelayTimeSMS_de = "Alarmzonen-Verzögerung(0-300sek)：\r\n";                       //Independent Zone Delay Time
  /**
   * Russian set, all with ASCII colons. Its structure follows fr: four numbered RFID notice fields
   * and separate siren volume and ringing-time fields.
   */
  public static  String CSaveTelPhoneSMS_ru = "TEL: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";
  public static  String CSaveTelPhoneMessageSMS_ru = "SMS: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";
  public static  String CRFIDCardPhoneSMS_ru = "SMS No. для RFID-тегов(0-20 цифр): \r\n1.";
  public static  String COneKeyOpenPhoneSMS_ru = "Телефонный номер быстрого набора(0-20 цифр): \r\n1.";
  /**
   * The zone number comes before the noun, as in "Название 1 зоны: ". The digit is therefore not
   * at the end of the label.
   */
  public static  String CModifyDefenseAreaInfo1SMS_ru = "Название 1 зоны: ";
  public static  String CModifyDefenseAreaInfo2SMS_ru = "Название 2 зоны: ";
  public static  String CModifyDefenseAreaInfo3SMS_ru = "Название 3 зоны: ";
  public static  String CModifyDefenseAreaInfo4SMS_ru = "Название 4 зоны: ";
  public static  String CModifyDefenseAreaInfo5SMS_ru = "Название 5 зоны: ";
  public static  String CModifyDefenseAreaInfo6SMS_ru = "Название 6 зоны: ";
  public static  String CModifyDefenseAreaInfo7SMS_ru = "Название 7 зоны: ";
  public static  String CModifyDefenseAreaInfo8SMS_ru = "Название 8 зоны: ";
  public static  String CModifyDefenseAreaInfo9SMS_ru = "Название 9 зоны: ";
  public static  String CChangeRFIDNotice1SMS_ru = "Изменение RFID-тегов SMS уведомл-е: \r\n1.";
  public static  String CChangeRFIDNotice2SMS_ru = "Изменение RFID-тегов SMS уведомл-е: \r\n2.";
  public static  String CChangeRFIDNotice3SMS_ru = "Изменение RFID-тегов SMS уведомл-е: \r\n3.";
  public static  String CChangeRFIDNotice4SMS_ru = "Изменение RFID-тегов SMS уведомл-е: \r\n4.";
  public static  String CDelayTimeSMS_ru = "Задержка времени на вкл.и откл.(0-300сек.):\r\n";
  /**
   * Paired with the next field, this matches the split siren layout of fr. Each field carries its
   * own range and ends with one CRLF.
   */
  public static  String CAlarmVolSMS_ru = "Громкость сирены(0 выкл, 1 тихо, 2 громко):\r\n";
  public static  String CAlarmRingingTimeSMS_ru = "Длительность работы сирены(1-9мин):\r\n";
  public static  String CPassWordSMS_ru = "Пароль для отключения(4-6 символов):\r\n";
  public static  String CIndependentDelayTimeSMS_ru = "Задержка времени для отдельной зоны(0-300сек):\r\n";
  /**
   * Dutch set, laid out like en: one RFID notice field and a combined siren template whose middle
   * line holds a space.
   */
  public static  String CSaveTelPhoneSMS_nl = "TEL: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";
  public static  String CSaveTelPhoneMessageSMS_nl = "SMS: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";
  public static  String CRFIDCardPhoneSMS_nl = "SMS nr. voor RFID-tags(0-20 cijfers): \r\n1.";
  public static  String COneKeyOpenPhoneSMS_nl = "Snelkiesnummer (0-20 cijfers): \r\n1.";
  /**
   * No space separates "zone" from the number, e.g. "Naam zone1: ".
   */
  public static  String CModifyDefenseAreaInfo1SMS_nl = "Naam zone1: ";
  public static  String CModifyDefenseAreaInfo2SMS_nl = "Naam zone2: ";
  public static  String CModifyDefenseAreaInfo3SMS_nl = "Naam zone3: ";
  public static  String CModifyDefenseAreaInfo4SMS_nl = "Naam zone4: ";
  public static  String CModifyDefenseAreaInfo5SMS_nl = "Naam zone5: ";
  public static  String CModifyDefenseAreaInfo6SMS_nl = "Naam zone6: ";
  public static  String CModifyDefenseAreaInfo7SMS_nl = "Naam zone7: ";
  public static  String CModifyDefenseAreaInfo8SMS_nl = "Naam zone8: ";
  public static  String CModifyDefenseAreaInfo9SMS_nl = "Naam zone9: ";
  public static  String CChangeRFIDNoticeSMS_nl = "RFID-tags SMS-melding wijzigen:\r\n1.";
  public static  String CDelayTimeSMS_nl = "Vertragingstijd binnenkomst en vertrek(0-300sec):\r\n";
  public static  String CAlarmVolAndRingingTimeSMS_nl = "Volume sirene(0 gedempt, 1 laag, 2 hoog): \r\n \r\nBeltijd sirene(1-9min): \r\n";
  public static  String CPassWordSMS_nl = "Uitschakelwachtwoord (4-6 cijfers):\r\n";
  public static  String CIndependentDelayTimeSMS_nl ="Vertragingstijd enkele zone(0-300sec):\r\n";
  /**
   * The Italian set is declared in a different order from the others, starting with the delays.
   * Order has no effect on the values, because each field has its own independent initializer. The
   * set declares no TEL or SMS list and no siren field.
   */
  public static  String CIndependentDelayTimeSMS_it = "Ritardo singola zona(0-300sec):\r\n";
  public static  String CDelayTimeSMS_it = "Ritardo entrata e uscita (0-300sec):\r\n";
  public static  String COneKeyOpenPhoneSMS_it = "N. di telefono composizione rapida(0-20 cifre): \r\n1.";
  public static  String CPassWordSMS_it = "Disattiva password (4-6 cifre):\r\n";
  /**
   * Single-slot template with a full-width colon absent here, an ASCII colon and space before the
   * CRLF.
   */
  public static  String CRFIDCardPhoneSMS_it = "N. SMS per tag RFID(0-20 cifre): \r\n1.";        // etichetta di RFID Card
  /**
   * Four numbered notice prompts using the full-width colon, each differing only in the final slot
   * number.
   */
  public static  String CChangeRFIDNotice1SMS_it = "Modifica avviso SMS tag RFID： \r\n1.";      // Modifica SMS avviso scheda RFID
  public static  String CChangeRFIDNotice2SMS_it = "Modifica avviso SMS tag RFID： \r\n2.";      // Modifica SMS avviso scheda RFID
  public static  String CChangeRFIDNotice3SMS_it = "Modifica avviso SMS tag RFID： \r\n3.";      // Modifica SMS avviso scheda RFID
  public static  String CChangeRFIDNotice4SMS_it = "Modifica avviso SMS tag RFID： \r\n4.";      // Modifica SMS avviso scheda RFID
  /**
   * Italian zone labels end with a full-width colon, a space and a CRLF, e.g. "Nome zona 1： \r\n".
   */
  public static  String CModifyDefenseAreaInfo1SMS_it = "Nome zona 1： \r\n";          // Modifica delle informazioni zona
  public static  String CModifyDefenseAreaInfo2SMS_it = "Nome zona 2： \r\n";
  public static  String CModifyDefenseAreaInfo3SMS_it = "Nome zona 3： \r\n";
  public static  String CModifyDefenseAreaInfo4SMS_it = "Nome zona 4： \r\n";
  public static  String CModifyDefenseAreaInfo5SMS_it = "Nome zona 5： \r\n";
  public static  String CModifyDefenseAreaInfo6SMS_it = "Nome zona 6： \r\n";
  public static  String CModifyDefenseAreaInfo7SMS_it = "Nome zona 7： \r\n";
  public static  String CModifyDefenseAreaInfo8SMS_it = "Nome zona 8： \r\n";
  public static  String CModifyDefenseAreaInfo9SMS_it = "Nome zona 9： \r\n";
  /**
   * Spanish set. Its TEL and SMS lists match the other languages, and the trailing German comments
   * describe the same roles as on the de fields.
   */
  public static  String CSaveTelPhoneSMS_es = "TEL: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";                                 //Fünf Telefonnummern speichern
  public static  String CSaveTelPhoneMessageSMS_es = "SMS: \r\n1. \r\n2. \r\n3. \r\n4. \r\n5.";                         //Fünf Telefonnummern zum Empfangen von SMS speichern
  public static  String CRFIDCardPhoneSMS_es = "Nº telf. SMS para llaveros RFID(0-20díg)：\r\n1.";                       //RFID Karte Etikettenname
  public static  String COneKeyOpenPhoneSMS_es = "Nº de marcación rápida(0-20 dígitos)：\r\n1.";                          //Tastendruck zum Öffnen der Nummer
  /**
   * Full-width colon directly followed by CRLF, with no space and no space before the digit, e.g.
   * "Nombre zona1：\r\n".
   */
  public static  String CModifyDefenseAreaInfo1SMS_es = "Nombre zona1：\r\n";                                         //Ändern Sie die Zoneninformationen
  public static  String CModifyDefenseAreaInfo2SMS_es = "Nombre zona2：\r\n";
  public static  String CModifyDefenseAreaInfo3SMS_es = "Nombre zona3：\r\n";
  public static  String CModifyDefenseAreaInfo4SMS_es = "Nombre zona4：\r\n";
  public static  String CModifyDefenseAreaInfo5SMS_es = "Nombre zona5：\r\n";
  public static  String CModifyDefenseAreaInfo6SMS_es = "Nombre zona6：\r\n";
  public static  String CModifyDefenseAreaInfo7SMS_es = "Nombre zona7：\r\n";
  public static  String CModifyDefenseAreaInfo8SMS_es = "Nombre zona8：\r\n";
  public static  String CModifyDefenseAreaInfo9SMS_es = "Nombre zona9：\r\n";
  /**
   * Four numbered notice prompts. Unlike it and fr, there is no space between the colon and the
   * CRLF.
   */
  public static  String CChangeRFIDNotice1SMS_es = "Cambiar texto de SMS para llaveros RFID：\r\n1.";                     //Ändern Sie die SMS-Benachrichtigung der RFID-Karte
  public static  String CChangeRFIDNotice2SMS_es = "Cambiar texto de SMS para llaveros RFID：\r\n2.";                     //Ändern Sie die SMS-Benachrichtigung der RFID-Karte
  public static  String CChangeRFIDNotice3SMS_es = "Cambiar texto de SMS para llaveros RFID：\r\n3.";                     //Ändern Sie die SMS-Benachrichtigung der RFID-Karte
  public static  String CChangeRFIDNotice4SMS_es = "Cambiar texto de SMS para llaveros RFID：\r\n4.";                     //Ändern Sie die SMS-Benachrichtigung der RFID-Karte
  public static  String CDelayTimeSMS_es = "Retardo de entrada/salida(0-300 seg)：\r\n";                                 //Verzögerungszeit
  /**
   * A combined siren template like zh. The volume options are written without spaces
   * ("0Silencio,1Bajo,2Alto") and an empty line separates the two headings.
   */
  public static  String CAlarmVolAndRingingTimeSMS_es = "Volumen sirena(0Silencio,1Bajo,2Alto)：\r\n\r\nDuración sirena(1-9min)：\r\n"; // Volumen de Alarma y duración del Sonido de Sirena
  public static  String CPassWordSMS_es = "Contraseña de desarmado(4-6 dígitos)：\r\n";                                  // Passwort
  public static  String CIndependentDelayTimeSMS_es = "Retardo de zona perimetral(0-300 seg)：\r\n";                    //Independent Zone Delay Time
  /**
   * pt has no TEL or SMS template.
   */
  public static  String CRFIDCardPhoneSMS_pt = "Nº SMS tags RFID (0-20 dígitos): \r\n1.";               // etiqueta de RFID Card
  public static  String COneKeyOpenPhoneSMS_pt = "Nº discagem rápida (0-20 dígitos): \r\n1.";           // d'un seule touche pour numéroter le telephone
  /**
   * As in it and es, each zone label ends with CRLF, e.g. "Nome da zona 1:\r\n".
   */
  public static  String CModifyDefenseAreaInfo1SMS_pt = "Nome da zona 1:\r\n";           // Modificar informações da zona
  public static  String CModifyDefenseAreaInfo2SMS_pt = "Nome da zona 2:\r\n";
  public static  String CModifyDefenseAreaInfo3SMS_pt = "Nome da zona 3:\r\n";
  public static  String CModifyDefenseAreaInfo4SMS_pt = "Nome da zona 4:\r\n";
  public static  String CModifyDefenseAreaInfo5SMS_pt = "Nome da zona 5:\r\n";
  public static  String CModifyDefenseAreaInfo6SMS_pt = "Nome da zona 6:\r\n";
  public static  String CModifyDefenseAreaInfo7SMS_pt = "Nome da zona 7:\r\n";
  public static  String CModifyDefenseAreaInfo8SMS_pt = "Nome da zona 8:\r\n";
  public static  String CModifyDefenseAreaInfo9SMS_pt = "Nome da zona 9:\r\n";
  /**
   * The only Portuguese notice field, numbered 1. There are no fields numbered 2 to 4 with the _pt
   * suffix.
   */
  public static  String CChangeRFIDNotice1SMS_pt = "Notificação para tags RFID:\r\n1.";               // Modificar o SMS de rappel de RFID Card
  public static  String CDelayTimeSMS_pt = "Tempo de atraso entrada/saída (0-300s): \r\n";             // temps de retard
  /**
   * Combined siren template with an empty line between the headings. The ringing-time heading is
   * shortened to "Tempo (1-9min):".
   */
  public static  String CAlarmVolAndRingingTimeSMS_pt = "Volume da sirene (0 Mudo, 1 Baixo, 2 Alto): \r\n\r\nTempo (1-9min):\r\n";
  public static  String CPassWordSMS_pt = "Senha de desarme (4-6 dígitos):\r\n";             // Mots de passe
  /**
   * The last template in the class. It keeps the 0-300 second range of the other single-zone delay
   * prompts, written as "0-300s".
   */
  public static  String CIndependentDelayTimeSMS_pt = "Tempo de atraso zona de entrada (0-300s):\r\n";
}
