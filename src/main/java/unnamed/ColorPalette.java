/*
 * Holds 210 fixed Compose colors as static long fields. Compose's Color(Long) reads the low 32
 * bits of each literal as an ARGB value and returns the packed color as a long, which is how a
 * Kotlin Color value appears in Java. Nothing in this class reads or groups the fields, so any
 * meaning comes from where callers use them. Many literals repeat under different field names, and
 * several runs of fields follow the same layout. Editing one field never changes another field
 * that happens to hold an equal value.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The class is abstract and has no members besides the fields, so it is never instantiated here
 * and acts only as a holder. Each field is set by a method call rather than a literal, so none is
 * a compile-time constant. Java callers therefore read each field at run time instead of inlining
 * it. The class initializer runs all 210 Color calls, in field order, the first time any field is
 * touched.
 */
public abstract class ColorPalette {
    /**
     * Every literal in this class is above Integer.MAX_VALUE, so the L suffix is required, and it
     * also selects the Color(Long) overload. The returned long is the packed color, not the
     * literal, so comparing a field against a number like 4283718290L will not match. Field 133
     * holds the same literal as this one.
     */
    public static final long palette001 = ColorKt.Color(4283718290L);
    /**
     * 4294967295L is the most repeated literal, set in 27 fields: 002, 006, 010 and 014, then 031,
     * every second field from 037 to 051, 066, every second field from 072 to 086, and finally
     * 097, 101, 160, 195 and 197.
     */
    public static final long palette002 = ColorKt.Color(4294967295L);
    public static final long palette003 = ColorKt.Color(4292927743L);
    public static final long palette004 = ColorKt.Color(4282139257L);
    public static final long palette005 = ColorKt.Color(4284243314L);
    public static final long palette006 = ColorKt.Color(4294967295L);
    public static final long palette007 = ColorKt.Color(4292993273L);
    public static final long palette008 = ColorKt.Color(4282664281L);
    public static final long palette009 = ColorKt.Color(4286075755L);
    public static final long palette010 = ColorKt.Color(4294967295L);
    /**
     * Fields 017 to 020 repeat one pair of literals twice, and fields 052 to 053 and 087 to 088
     * hold the same pair again.
     */
    public static final long palette011 = ColorKt.Color(4294957039L);
    public static final long palette012 = ColorKt.Color(4284365907L);
    public static final long palette013 = ColorKt.Color(4290386458L);
    public static final long palette014 = ColorKt.Color(4294967295L);
    public static final long palette015 = ColorKt.Color(4294957782L);
    public static final long palette016 = ColorKt.Color(4287823882L);
    public static final long palette017 = ColorKt.Color(4294703359L);
    public static final long palette018 = ColorKt.Color(4279966497L);
    /**
     * Fields 025 to 028 share their literals with 060 to 063, and 095, 096 and 098 repeat three of
     * them, so these runs line up position by position.
     */
    public static final long palette019 = ColorKt.Color(4294703359L);
    public static final long palette020 = ColorKt.Color(4279966497L);
    public static final long palette021 = ColorKt.Color(4293124588L);
    public static final long palette022 = ColorKt.Color(4282795599L);
    public static final long palette023 = ColorKt.Color(4286019200L);
    public static final long palette024 = ColorKt.Color(4291282384L);
    public static final long palette025 = ColorKt.Color(4278190080L);
    /**
     * Fields 032 to 035 are in strictly falling numeric order, as are 067 to 070 and 102 to 106;
     * 032 and 067 start from the same literal.
     */
    public static final long palette026 = ColorKt.Color(4281348150L);
    public static final long palette027 = ColorKt.Color(4294111223L);
    public static final long palette028 = ColorKt.Color(4290626303L);
    public static final long palette029 = ColorKt.Color(4292598240L);
    /**
     * From here to 051 the fields come in eight pairs, each a distinct literal followed by
     * 4294967295L; fields 071 to 086 follow the same eight-pair layout.
     */
    public static final long palette030 = ColorKt.Color(4294703359L);
    public static final long palette031 = ColorKt.Color(4294967295L);
    public static final long palette032 = ColorKt.Color(4294308602L);
    public static final long palette033 = ColorKt.Color(4293914100L);
    public static final long palette034 = ColorKt.Color(4293584879L);
    public static final long palette035 = ColorKt.Color(4293190121L);
    public static final long palette036 = ColorKt.Color(4281020775L);
    public static final long palette037 = ColorKt.Color(4294967295L);
    public static final long palette038 = ColorKt.Color(4284705186L);
    public static final long palette039 = ColorKt.Color(4294967295L);
    public static final long palette040 = ColorKt.Color(4281546056L);
    public static final long palette041 = ColorKt.Color(4294967295L);
    public static final long palette042 = ColorKt.Color(4285164417L);
    public static final long palette043 = ColorKt.Color(4294967295L);
    public static final long palette044 = ColorKt.Color(4283182146L);
    public static final long palette045 = ColorKt.Color(4294967295L);
    public static final long palette046 = ColorKt.Color(4287128186L);
    public static final long palette047 = ColorKt.Color(4294967295L);
    public static final long palette048 = ColorKt.Color(4285792262L);
    public static final long palette049 = ColorKt.Color(4294967295L);
    public static final long palette050 = ColorKt.Color(4291767335L);
    public static final long palette051 = ColorKt.Color(4294967295L);
    public static final long palette052 = ColorKt.Color(4294703359L);
    public static final long palette053 = ColorKt.Color(4279966497L);
    public static final long palette054 = ColorKt.Color(4294703359L);
    public static final long palette055 = ColorKt.Color(4279243030L);
    public static final long palette056 = ColorKt.Color(4293124588L);
    public static final long palette057 = ColorKt.Color(4281677118L);
    public static final long palette058 = ColorKt.Color(4283585115L);
    public static final long palette059 = ColorKt.Color(4285361270L);
    public static final long palette060 = ColorKt.Color(4278190080L);
    public static final long palette061 = ColorKt.Color(4281348150L);
    public static final long palette062 = ColorKt.Color(4294111223L);
    public static final long palette063 = ColorKt.Color(4290626303L);
    public static final long palette064 = ColorKt.Color(4291347917L);
    public static final long palette065 = ColorKt.Color(4294703359L);
    public static final long palette066 = ColorKt.Color(4294967295L);
    public static final long palette067 = ColorKt.Color(4294308602L);
    public static final long palette068 = ColorKt.Color(4293584879L);
    public static final long palette069 = ColorKt.Color(4292795619L);
    public static final long palette070 = ColorKt.Color(4292071640L);
    public static final long palette071 = ColorKt.Color(4280362844L);
    public static final long palette072 = ColorKt.Color(4294967295L);
    public static final long palette073 = ColorKt.Color(4282336379L);
    public static final long palette074 = ColorKt.Color(4294967295L);
    public static final long palette075 = ColorKt.Color(4280888125L);
    public static final long palette076 = ColorKt.Color(4294967295L);
    public static final long palette077 = ColorKt.Color(4282796124L);
    public static final long palette078 = ColorKt.Color(4294967295L);
    public static final long palette079 = ColorKt.Color(4282393144L);
    public static final long palette080 = ColorKt.Color(4294967295L);
    public static final long palette081 = ColorKt.Color(4284563030L);
    public static final long palette082 = ColorKt.Color(4294967295L);
    public static final long palette083 = ColorKt.Color(4284481540L);
    public static final long palette084 = ColorKt.Color(4294967295L);
    public static final long palette085 = ColorKt.Color(4288151562L);
    public static final long palette086 = ColorKt.Color(4294967295L);
    public static final long palette087 = ColorKt.Color(4294703359L);
    public static final long palette088 = ColorKt.Color(4279966497L);
    public static final long palette089 = ColorKt.Color(4294703359L);
    public static final long palette090 = ColorKt.Color(4278190080L);
    public static final long palette091 = ColorKt.Color(4293124588L);
    public static final long palette092 = ColorKt.Color(4278190080L);
    public static final long palette093 = ColorKt.Color(4281019188L);
    public static final long palette094 = ColorKt.Color(4282927185L);
    public static final long palette095 = ColorKt.Color(4278190080L);
    public static final long palette096 = ColorKt.Color(4281348150L);
    public static final long palette097 = ColorKt.Color(4294967295L);
    public static final long palette098 = ColorKt.Color(4290626303L);
    public static final long palette099 = ColorKt.Color(4290427071L);
    public static final long palette100 = ColorKt.Color(4294703359L);
    public static final long palette101 = ColorKt.Color(4294967295L);
    /**
     * Fields 108 to 121 reuse literals from 003 to 016 with each pair swapped: 108 and 109 equal
     * 004 and 003. The same swap repeats for 112 and 113 with 008 and 007, for 116 and 117 with
     * 012 and 011, and for 120 and 121 with 016 and 015. The fields between these pairs hold
     * literals found nowhere in 001 to 016.
     */
    public static final long palette102 = ColorKt.Color(4294111223L);
    public static final long palette103 = ColorKt.Color(4293190121L);
    public static final long palette104 = ColorKt.Color(4292269019L);
    public static final long palette105 = ColorKt.Color(4291347917L);
    public static final long palette106 = ColorKt.Color(4290626303L);
    public static final long palette107 = ColorKt.Color(4280691553L);
    public static final long palette108 = ColorKt.Color(4282139257L);
    public static final long palette109 = ColorKt.Color(4292927743L);
    public static final long palette110 = ColorKt.Color(4291085533L);
    public static final long palette111 = ColorKt.Color(4281151298L);
    public static final long palette112 = ColorKt.Color(4282664281L);
    public static final long palette113 = ColorKt.Color(4292993273L);
    public static final long palette114 = ColorKt.Color(4293376469L);
    public static final long palette115 = ColorKt.Color(4282721852L);
    /**
     * 4279440152L and 4293190121L alternate in 122 to 125, and the same alternation returns at 157
     * to 159 and 192 to 194.
     */
    public static final long palette116 = ColorKt.Color(4284365907L);
    public static final long palette117 = ColorKt.Color(4294957039L);
    public static final long palette118 = ColorKt.Color(4294948011L);
    public static final long palette119 = ColorKt.Color(4285071365L);
    public static final long palette120 = ColorKt.Color(4287823882L);
    public static final long palette121 = ColorKt.Color(4294957782L);
    public static final long palette122 = ColorKt.Color(4279440152L);
    public static final long palette123 = ColorKt.Color(4293190121L);
    public static final long palette124 = ColorKt.Color(4279440152L);
    public static final long palette125 = ColorKt.Color(4293190121L);
    public static final long palette126 = ColorKt.Color(4282795599L);
    public static final long palette127 = ColorKt.Color(4291282384L);
    public static final long palette128 = ColorKt.Color(4287729818L);
    public static final long palette129 = ColorKt.Color(4282795599L);
    /**
     * Fields 136 to 140 rise in numeric order, as do 171 to 175 and 206 to 210; 138 and 207 share
     * a literal.
     */
    public static final long palette130 = ColorKt.Color(4278190080L);
    public static final long palette131 = ColorKt.Color(4293190121L);
    public static final long palette132 = ColorKt.Color(4281348150L);
    public static final long palette133 = ColorKt.Color(4283718290L);
    public static final long palette134 = ColorKt.Color(4279440152L);
    /**
     * Fields 141 to 156 form four groups of four, each ending with 4278190080L, the second most
     * repeated literal, which is set in 18 fields in all.
     */
    public static final long palette135 = ColorKt.Color(4281940287L);
    public static final long palette136 = ColorKt.Color(4279045651L);
    public static final long palette137 = ColorKt.Color(4279966497L);
    public static final long palette138 = ColorKt.Color(4280229669L);
    public static final long palette139 = ColorKt.Color(4280887599L);
    public static final long palette140 = ColorKt.Color(4281611322L);
    public static final long palette141 = ColorKt.Color(4292401663L);
    public static final long palette142 = ColorKt.Color(4279902293L);
    public static final long palette143 = ColorKt.Color(4287073480L);
    public static final long palette144 = ColorKt.Color(4278190080L);
    public static final long palette145 = ColorKt.Color(4292532979L);
    public static final long palette146 = ColorKt.Color(4280493111L);
    public static final long palette147 = ColorKt.Color(4287532966L);
    public static final long palette148 = ColorKt.Color(4278190080L);
    public static final long palette149 = ColorKt.Color(4294889452L);
    public static final long palette150 = ColorKt.Color(4281932593L);
    public static final long palette151 = ColorKt.Color(4289627551L);
    public static final long palette152 = ColorKt.Color(4278190080L);
    public static final long palette153 = ColorKt.Color(4294955724L);
    public static final long palette154 = ColorKt.Color(4283695107L);
    public static final long palette155 = ColorKt.Color(4294923337L);
    public static final long palette156 = ColorKt.Color(4278190080L);
    public static final long palette157 = ColorKt.Color(4279440152L);
    public static final long palette158 = ColorKt.Color(4293190121L);
    public static final long palette159 = ColorKt.Color(4279440152L);
    public static final long palette160 = ColorKt.Color(4294967295L);
    public static final long palette161 = ColorKt.Color(4282795599L);
    public static final long palette162 = ColorKt.Color(4292729830L);
    public static final long palette163 = ColorKt.Color(4289900987L);
    public static final long palette164 = ColorKt.Color(4287664025L);
    public static final long palette165 = ColorKt.Color(4278190080L);
    public static final long palette166 = ColorKt.Color(4293190121L);
    public static final long palette167 = ColorKt.Color(4280953135L);
    public static final long palette168 = ColorKt.Color(4282270586L);
    public static final long palette169 = ColorKt.Color(4279440152L);
    /**
     * Fields 176 to 191 also form four groups of four, here with 4278190080L in the second slot of
     * each; 176 and 180 share their first literal.
     */
    public static final long palette170 = ColorKt.Color(4282664010L);
    public static final long palette171 = ColorKt.Color(4278650636L);
    public static final long palette172 = ColorKt.Color(4280098083L);
    public static final long palette173 = ColorKt.Color(4280756013L);
    public static final long palette174 = ColorKt.Color(4281479736L);
    public static final long palette175 = ColorKt.Color(4282203459L);
    public static final long palette176 = ColorKt.Color(4293979903L);
    public static final long palette177 = ColorKt.Color(4278190080L);
    public static final long palette178 = ColorKt.Color(4290363133L);
    public static final long palette179 = ColorKt.Color(4278190649L);
    public static final long palette180 = ColorKt.Color(4293979903L);
    public static final long palette181 = ColorKt.Color(4278190080L);
    public static final long palette182 = ColorKt.Color(4290888153L);
    public static final long palette183 = ColorKt.Color(4278716955L);
    public static final long palette184 = ColorKt.Color(4294962164L);
    public static final long palette185 = ColorKt.Color(4278190080L);
    public static final long palette186 = ColorKt.Color(4293113554L);
    public static final long palette187 = ColorKt.Color(4279894805L);
    public static final long palette188 = ColorKt.Color(4294962409L);
    public static final long palette189 = ColorKt.Color(4278190080L);
    public static final long palette190 = ColorKt.Color(4294946468L);
    public static final long palette191 = ColorKt.Color(4280418305L);
    public static final long palette192 = ColorKt.Color(4279440152L);
    public static final long palette193 = ColorKt.Color(4293190121L);
    public static final long palette194 = ColorKt.Color(4279440152L);
    public static final long palette195 = ColorKt.Color(4294967295L);
    public static final long palette196 = ColorKt.Color(4282795599L);
    public static final long palette197 = ColorKt.Color(4294967295L);
    public static final long palette198 = ColorKt.Color(4294045434L);
    public static final long palette199 = ColorKt.Color(4291019212L);
    public static final long palette200 = ColorKt.Color(4278190080L);
    public static final long palette201 = ColorKt.Color(4293190121L);
    public static final long palette202 = ColorKt.Color(4278190080L);
    public static final long palette203 = ColorKt.Color(4282270586L);
    public static final long palette204 = ColorKt.Color(4279440152L);
    public static final long palette205 = ColorKt.Color(4283453270L);
    public static final long palette206 = ColorKt.Color(4278190080L);
    public static final long palette207 = ColorKt.Color(4280229669L);
    public static final long palette208 = ColorKt.Color(4281348150L);
    public static final long palette209 = ColorKt.Color(4282071873L);
    public static final long palette210 = ColorKt.Color(4282861132L);
}
